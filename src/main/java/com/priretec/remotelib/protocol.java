package com.priretec.remotelib;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 프로토콜 클래스
 *
 * 프로토콜 데이터를 담고 있는 클래스로 프로토콜 상수값을 포함하고,
 * 상수값을 가지고 정수형 배열 결과값을 리턴하는 함수를 포함
 *
 */
class protocol {

    public int id;
    public String name;
    /**
     * 프로토콜 상수값
     */
    public int[][] pulses;

    /**
     * 이진코드 '0'의 펄스 구성
     */
    public int[] bit0;

    /**
     * 이진코드 '1'의 펄스 구성
     */
    public int[] bit1;
    /**
     * 프레임 구성
     *
     * order 값이 0이면 데이터 비트 길이, 1이면 pulses의 인덱스
     */
    public int[] frames;

    /**
     * 프레임 적용되는 순서
     *
     * 0이면 데이터값을 bit0/bit1로 변환하여 적용, 1이면 pulses 값을 적용
     */
    public int[] order;

    /**
     * digit값을 LSB 형태로 사용해야 하는지 여부
     */
    public boolean isLSB;

    /**
     * 한 프레임의 전체 전송시간(us)
     * 남은 시간이 마지막 펄스가 되며, 음수이면 최소 펄스의 3배가 적용됨
     */
    public int fulltime;

    /**
     * 마지막 펄스의 전송시간(us)
     * 최소 펄스를 뺀 값이 적용되며, 음수이면 최소 펄스가 적용됨
     */
    public int filltime;

    /**
     * 반복 전송 시 최소한 필요한 repeat 갯수, 기본값은 1로 지정.
     */
    public int minRepeat;

    /**
     * 프로토콜 생성자
     *
     * @param id          프로토콜 아이디값
     * @param name        프로토콜 타입 이름
     * @param pulses      프로토콜 상수 배열값
     * @param bit0        이진코드 '0'의 펄스 구성
     * @param bit1        이진코드 '1'의 펄스 구성
     * @param frames      프레임 구성
     * @param order       프레임 적용되는 순서
     * @param isLSB       LSB형태 적용 여부
     * @param fulltime    한 프레임의 전체 전송시간(us)
     * @param filltime    마지막 펄스의 전송시간(us)
     */
    public protocol(int id, String name, int[][] pulses, int[] bit0, int[] bit1, int[] frames,
                    int[] order, boolean isLSB, int fulltime, int filltime) {
        // The arrays are kept by reference, so later changes by the caller alter what frameArray
        // produces.
        this.id = id;
        this.name = name;
        this.pulses = pulses;
        this.bit0 = bit0;
        this.bit1 = bit1;
        this.frames = frames;
        this.order = order;
        this.isLSB = isLSB;
        this.fulltime = fulltime;
        this.filltime = filltime;
        // The default of 1 means frameArray never appends the repeat copy.
        this.minRepeat = 1;
    }

    /**
     * 프로토콜 생성자
     *
     * @param id          프로토콜 아이디값
     * @param name        프로토콜 타입 이름
     * @param pulses      프로토콜 상수 배열값
     * @param bit0        이진코드 '0'의 펄스 구성
     * @param bit1        이진코드 '1'의 펄스 구성
     * @param frames      프레임 구성
     * @param order       프레임 적용되는 순서
     * @param isLSB       LSB형태 적용 여부
     * @param fulltime    한 프레임의 전체 전송시간(us)
     * @param filltime    마지막 펄스의 전송시간(us)
     * @param minRepeat   반복 전송 시 최소한 필요한 repeat 갯수
     */
    public protocol(int id, String name, int[][] pulses, int[] bit0, int[] bit1, int[] frames,
                    int[] order, boolean isLSB, int fulltime, int filltime, int minRepeat) {
        this.id = id;
        this.name = name;
        this.pulses = pulses;
        this.bit0 = bit0;
        this.bit1 = bit1;
        this.frames = frames;
        this.order = order;
        this.isLSB = isLSB;
        this.fulltime = fulltime;
        this.filltime = filltime;
        this.minRepeat = minRepeat;
    }

    /**
     * 숫자 -> 이진데이터 코드로 바꿔주는 함수
     *
     * @param digit	데이터값
     * @param length 데이터 길이(8보다 작으면 그 길이만큼 잘라서 리턴)
     * @return 데이터 길이에 따라 분할된 이진코드 리턴
     */
    private String IntToDigit(int digit, int length)
    {
        // Negative digits give 32 characters and values above 255 give more than 8. Only a length
        // below 8 trims, so a length of 8 or more still yields just the 8 padded bits for 0..255.
        String ds = Integer.toBinaryString(digit);
        while(ds.length() < 8){
            ds = "0" + ds;
        }//8자리로 만들어줌
        if(this.isLSB){
            StringBuilder sb = new StringBuilder(ds);
            ds = sb.reverse().toString();
        }//lsb이면 역순으로 데이터를 만들어줌
        // Both branches keep the low bits. For digit 5 and length 4, MSB gives "0101", and LSB
        // gives "1010" because it reverses first.
        if(length < 8){
            if(this.isLSB){
                ds = ds.substring(0, length);
            } else {
                ds = ds.substring((8-length),8);
            }
        }//데이터 길이가 8보다 작으면
        return ds;
    }

    /**
     * 주파수, 데이터값 집합을 정수형 배열값으로 리턴하는 함수
     *
     * @param freq	주파수 값
     * @param data  데이터값 집합(order가 0인 프레임마다 하나씩 사용)
     * @return 데이터 값으로 변환된 정수형 배열값 리턴
     *
     */
    public int[] frameArray(int freq, int[] data)
    {
        // Microseconds per carrier cycle. Every time below is divided by it and truncated to a
        // cycle count; at 40000 Hz this is 25, so 560 us becomes 22.
        double unittime = (1/(double)freq)*1000000;
        ArrayList<Integer> pulse = new ArrayList<Integer>();
        int datanum = 0;
        pulse.add(freq);
        //맨처음 freq를 무조건 넣어줌
        for(int i = 0; i < this.order.length; i++){
            int tempint = 0;
            int findex = this.frames[i];
            int order = this.order[i];
            if(order == 1){
                int[] temppulse = this.pulses[findex];
                for(int j = 0; j < temppulse.length; j++){
                    tempint = (int)((double)temppulse[j]/unittime);
                    pulse.add(tempint);
                }
            } else if(order == 0){
                // data needs one entry per order-0 frame, used left to right; too few entries
                // throw ArrayIndexOutOfBoundsException.
                String ds = this.IntToDigit(data[datanum], findex);
                datanum++;
                char temp[] = ds.toCharArray();
                for(int n = 0; n < temp.length; n++){
                    // Any character other than '1' is emitted as bit0.
                    int temp2 = Character.getNumericValue(temp[n]);
                    if(temp2 == 1){
                        for(int k = 0; k < this.bit1.length; k++){
                            tempint = (int)((double)this.bit1[k]/unittime);
                            pulse.add(tempint);
                        }
                    } else {
                        for(int k = 0; k < this.bit0.length; k++){
                            tempint = (int)((double)this.bit0[k]/unittime);
                            pulse.add(tempint);
                        }
                    }
                }
            }
        }
        // The minimum also covers freq at index 0.
        int min = Collections.min(pulse);
        pulse.add(min);
        //최소값을 추가해서 현재 단발 sequence의 최소 단위 펄스 시간 길이를 알 수 있도록 함(프레임딜레이때 계산하기 위한 최소치)
        int last;
        if(this.fulltime > 0){
            // The sum includes freq and the min just added, so sum-freq is every cycle so far. At
            // 40000 Hz, a fulltime of 100000 is 4000 cycles, and with 2500 used, last is 1500.
            int sum = 0;
            for(int n : pulse){
                sum += n;
            }
            int full = (int)((double)this.fulltime/unittime);
            // A remainder of exactly 0 is kept; only a negative one falls back to three times min.
            if(full-(sum-freq) < 0){
                full = min * 3;
            } else {
                full = full-(sum-freq);
            }
            last = full;
        }else if(this.filltime > 0){
            // At 40000 Hz, a filltime of 10000 is 400 cycles; with min 22, last is 378.
            int fill = (int)((double)this.filltime/unittime);
            fill = fill - min;
            if(fill < 0){
                fill = min;
            }
            last = fill;
        }else{
            last = min;
        }
        pulse.add(last);
        // Any minRepeat above 1 adds exactly one extra copy, without the leading freq.
        if(minRepeat > 1){
            //반복전송 펄스가 필요한 경우 주파수를 제외한 펄스 시퀀스를 한 번 더 이어 붙임
            int[] tmpArray = new int[pulse.size()-1];
            int i;
            for(i=1;i<pulse.size();i++){
                tmpArray[i-1] = pulse.get(i);
            }

            for(i=0;i<tmpArray.length;i++){
                pulse.add(tmpArray[i]);
            }
        }

        int[] result = new int[pulse.size()];
        for(int m = 0; m < pulse.size(); m++){
            result[m] = pulse.get(m);
        }
        return result;
    }

}
