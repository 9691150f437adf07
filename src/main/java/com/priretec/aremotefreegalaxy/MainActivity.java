/*
 * Hosts the main remote-control screen: two spinners pick the current room and device from the
 * application-wide Globals, and SelectRemo puts in a remote fragment chosen by the device's
 * category. UpdateRoom refreshes the room spinner and then calls UpdateDevList and SelectRemo, so
 * room changes go through it and device changes through the latter two. Buttons that carry a
 * numeric tag route through onClick to the option menu, whose add, rename and delete dialogs
 * change Globals and then refresh those lists. Menu state, popup state and a two-press exit flag
 * are fields that onBackPressed checks in that order, and onPause/onResume pair saving, the LED
 * receiver and the ad view.
 */
package com.priretec.aremotefreegalaxy;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ListPopupWindow;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.priretec.remotelib.Device;

public class MainActivity extends FragmentActivity implements View.OnClickListener, View.OnTouchListener {

    /**
     * Lists the IR type names for the popup and marks the row at selectedIndex with the selection
     * icon; selectedIndex starts from Globals when the adapter is first built and is updated by
     * the popup's click handler, so the mark follows the last choice.
     */
    private class IrTypeAdapter extends BaseAdapter{
        Context context;
        String[] irTypes;
        int selectedIndex;

        public IrTypeAdapter(Context ctx, int index, String[] items){
            this.context = ctx;
            this.selectedIndex = index;
            this.irTypes = items;
        }

        @Override
        public int getCount() {
            return this.irTypes.length;
        }

        @Override
        public Object getItem(int index) {
            return this.irTypes[index];
        }

        @Override
        public long getItemId(int arg0) {
            // Every row reports id 0; the click handler works from the position index instead.
            return 0;
        }

        @Override
        public View getView(int position, View v, ViewGroup parent) {
            if(v==null){
                v =  ((Activity)context).getLayoutInflater().inflate(R.layout.listitem_irtype, null);
            }

            ((TextView)v.findViewById(R.id.txtRoom)).setText(this.irTypes[position]);

            View icoSel = v.findViewById(R.id.icoSelected);
            // Rows are recycled, so the icon must be set on both branches; otherwise a reused row
            // could keep the mark from another position.
            if(position == this.selectedIndex){
                icoSel.setVisibility(View.VISIBLE);
            }else{
                icoSel.setVisibility(View.INVISIBLE);
            }

            if(v!=null){
                v.setEnabled(true);
                // A non-clickable row leaves taps to the popup list, so its item click listener
                // receives them.
                v.setClickable(false);
            }

            return v;
        }

    }

    /**
     * Mirrors whether the option menu is shown; openMenu returns early when asked for the state it
     * already has.
     */
    boolean menuOpen;
    String[] irTypeNames;
    /**
     * True from show() until the popup's dismiss listener runs; onBackPressed uses it to close the
     * popup before anything else.
     */
    boolean popupShowing;
    ListPopupWindow irTypePopup;
    IrTypeAdapter irTypeAdapter;
    Globals globals;
    TextView brandText;
    RoomAdapter roomAdapter;
    DeviceAdapter deviceAdapter;
    /**
     * Set by the first back press and cleared after 3000 ms or on resume; a back press while it is
     * set leaves the activity.
     */
    boolean exitPending = false;

    BroadcastReceiver ledReceiver;//led 정보수신을 위한 브로드캐스트 수신자

    /**
     * The remote fragment last placed in viewRemo, kept so it can be detached when no device is
     * selected.
     */
    Fragment remoFragment = null;

    //리모컨부분(paresen, touch) 비교해서 바꿔주는 함수
    private void SelectRemo(){
        // The transaction is begun before the device check so the no-device branch can use it to
        // detach the old remote; with a device, a new fragment is built on every call.
        Device dev = globals.currentDevice();
        View novInfo = findViewById(R.id.viewNoDevice);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(dev!=null){
            novInfo.setVisibility(View.GONE);//device 선택시 no device 부분 지움
        }else {
            novInfo.setVisibility(View.VISIBLE);
            brandText.setText("");
            if(remoFragment!=null){
                ft.detach(remoFragment);
                ft.commit();
            }
            return;
        }

        // Category chooses the remote: TV and set-top share FragmentTV, and any category not
        // listed, including an unknown id, falls to FragmentAudio.
        if(dev.categoryid == CONST.DEV_TV || dev.categoryid == CONST.DEV_SETTOP)
            remoFragment = new FragmentTV();
        else if(dev.categoryid == CONST.DEV_AIRCON)
            remoFragment = new FragmentAir();
        else if(dev.categoryid == CONST.DEV_DSLR)
            remoFragment = new FragmentDSLR();
        else if( dev.categoryid == CONST.DEV_PROJECTOR)
            remoFragment = new FragmentProj();
        else
            remoFragment = new FragmentAudio();
        if(remoFragment==null) return;
        // Points the shared touch listener at the current device's model, so it matches the remote
        // being shown.
        globals.touchListner.deviceModel = globals.currentModel();
        ft.replace(R.id.viewRemo, remoFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_ENTER_MASK);
        ft.commit();

        brandText.setText(globals.currentDevice().brand.name);
    }

    //디바이스 리스트 업데이트(선언된 부분)
    private void UpdateDevList(){
        // Replaces the adapter's array in place; notifyDataSetChanged makes the spinner re-read
        // it.
        String[] list = globals.currentRoomDeviceList();
        deviceAdapter.names = list;
        deviceAdapter.notifyDataSetChanged();

        View btnOptDel0 = findViewById(R.id.btnOptDel0);//디바이스 삭제(팝업)
        View btnOptEdit0 = findViewById(R.id.btnOptEdit0);//디바이스 이름바꾸기(팝업)

        if(list ==null || list.length == 0){
            //목록이 없을 경우 팝업버튼 가운데아래 두버튼 비활성화
            btnOptDel0.setAlpha(0.4f);
            btnOptEdit0.setAlpha(0.4f);
            btnOptDel0.setEnabled(false);
            btnOptEdit0.setEnabled(false);
        }else{
            btnOptDel0.setAlpha(1.0f);
            btnOptEdit0.setAlpha(1.0f);
            btnOptDel0.setEnabled(true);
            btnOptEdit0.setEnabled(true);

            //현재 디바이스를 spinner에서 선택
            Spinner spn = findViewById(R.id.spinnerDev);
            // Keeps the spinner in step with the device index held in Globals after the list was
            // swapped.
            spn.setSelection(globals.currentDeviceIdx());            
        }
    }

    //roomspinner 디자인 업데이트
    private void UpdateRoom(){
        //Room 업데이트
        String[] rooms = globals.roomList();
        roomAdapter.names = rooms;
        roomAdapter.notifyDataSetChanged();

        Spinner spn = findViewById(R.id.spinnerRoom);   
        // The guard skips selection when the stored room index is past the end, e.g. index 3 with
        // only 3 rooms.
        if(globals.currentRoomIdx()<rooms.length)
            spn.setSelection(globals.currentRoomIdx());

        UpdateDevList();//room 정보 업데이트 후 device 업데이트
        SelectRemo();//room update후 remo의 key변경
    }

    /**
     * On a value from the dialog, adds the room, rebuilds rooms, devices and remote through
     * UpdateRoom, then closes the menu.
     */
    private void addNewRoom(){
    	DialogBox db = new DialogBox(this, R.string.add_room, true, "");
        db.setListener(new DialogBox.dialogListener() {
            @Override
            public void userSelectedAValue(String value) {
                globals.addRoom(value);
                UpdateRoom();
                openMenu(false);
            }
        });
        db.show();
    }

    /**
     * Returns without a dialog when the room has no current device; after deletion only the device
     * list and remote are refreshed, since the rooms are unchanged.
     */
    private void deleteDevice(){
        Device dev = globals.currentDevice();
        if(dev==null) return;
        DialogBox db = new DialogBox(this, R.string.delete_device, false,null);
        db.setListener(new DialogBox.dialogListener() {
            @Override
            public void userSelectedAValue(String value) {
                globals.deleteCurrentDevice();
                UpdateDevList();
                SelectRemo();
                openMenu(false);
            }
        });
        db.show();
    }

    /**
     * Deleting a room changes both lists and possibly the remote, so the refresh goes through
     * UpdateRoom.
     */
    private void deleteRoom(){
        DialogBox db = new DialogBox(this, R.string.delete_room, false,null);
        	db.setListener(new DialogBox.dialogListener() {
	            @Override
	            public void userSelectedAValue(String value) {
	            	globals.deleteCurrentRoom();
	
	                UpdateRoom();  
	                openMenu(false); 
	            }
            });
        db.show();
    }

    /**
     * The dialog starts with the current name; only the device list is refreshed, because the
     * remote and brand text do not show that name.
     */
    private void editDeviceName(){
        if(globals.currentDevice()==null) return;
        DialogBox db = new DialogBox(this, R.string.edit_device,true,globals.currentDevice().name);
        	db.setListener(new DialogBox.dialogListener() {
	            @Override
	            public void userSelectedAValue(String value) {
	            	globals.changeCurrentDeviceName(value);
	            	UpdateDevList();
	            	openMenu(false);
	            	Toast.makeText(MainActivity.this, R.string.name_changed, Toast.LENGTH_SHORT).show();
	            }
            });
        db.show();
    }

    /**
     * Room names appear in the room spinner, so the refresh goes through UpdateRoom, which also
     * rebuilds the device list and remote.
     */
    private void editRoomName(){
        DialogBox db = new DialogBox(this, R.string.edit_room, true, globals.currentRoom().name);
        	db.setListener(new DialogBox.dialogListener() {
	            @Override
	            public void userSelectedAValue(String value) {
	            	globals.changeCurrentRoomName(value);               
	                UpdateRoom();   
	                openMenu(false);
	                Toast.makeText(MainActivity.this, R.string.name_changed, Toast.LENGTH_SHORT).show();
	            }
            });
        db.show();
    }

    /**
     * Builds a new receiver on each call from onResume; onPause unregisters it, so broadcasts
     * reach it only between those two calls. Each broadcast shows or hides viewLed by its isshow
     * extra.
     */
    private void initLedReciever(){
        IntentFilter infil = new IntentFilter();
        infil.addAction("android.intent.action.SUPERSK");//SUPERSK 액션과같은 값을 가진 Intent수신
        // With a data scheme added, the filter matches only intents whose data uses the LED
        // scheme; an intent with the action alone is not delivered.
        infil.addDataScheme("LED");

        //수신한 값중 isshow값이 true면 View 나타내고, 아니면 안나타냄
        ledReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                boolean isled = intent.getExtras().getBoolean("isshow");
                findViewById(R.id.viewLed).setVisibility(isled?View.VISIBLE:View.INVISIBLE);
            }
        };
        registerReceiver(ledReceiver, infil);
    }

    private void openMenu(boolean bopen){
        openMenu(bopen, false);
    }

    /**
     * Opening fills the room, device, IR type and vibrate fields from Globals before fading in;
     * closing either hides at once when instantly is true or fades out first.
     */
    private void openMenu(boolean bopen, boolean instantly){
        if(bopen==menuOpen) return;
        menuOpen = bopen;
        //메뉴 클릭 했을시 나오는 옵션창
        final View menu = findViewById(R.id.optmenu);
        menu.clearAnimation();
        View btnOptDel0 = findViewById(R.id.btnOptDel0);
        View btnOptDel1 = findViewById(R.id.btnOptDel1);
        View btnOptEdit0 = findViewById(R.id.btnOptEdit0);
        View btnOptEdit1 = findViewById(R.id.btnOptEdit1);
        View btnOptAdd0 = findViewById(R.id.btnOptAdd0);
        View btnOptAdd1 = findViewById(R.id.btnOptAdd1);
        if(bopen){//메뉴 여는 경우
            ((TextView)findViewById(R.id.txtRoomName)).setText(globals.currentRoom().name);
            ((TextView)findViewById(R.id.txtDevName)).setText(globals.currentDevice()==null?"":globals.currentDevice().name);
            ((Button)findViewById(R.id.btnRemoType)).setText(irTypeNames[globals.currentIrType]);

            Switch swt = findViewById(R.id.switch0);
            swt.setChecked(globals.vibrateOnKeypress);
            
            menu.setVisibility(View.VISIBLE);
            Animation ani = AnimationUtils.loadAnimation(this, R.anim.fadein);
            menu.startAnimation(ani);
            //왼쪽 오른쪽에서 나오는 애니메이션 효과
            showOptMenu(btnOptDel0, -100, 0, 0);//(view,시작,끝,offset순)
            showOptMenu(btnOptEdit0, -100, 0, 100);
            showOptMenu(btnOptAdd0, -100, 0, 200);
            showOptMenu(btnOptDel1, 100, 0, 0);
            showOptMenu(btnOptEdit1, 100, 0, 100);
            showOptMenu(btnOptAdd1, 100, 0, 200);
        }
        else{//닫힘
            // onResume uses this path so the menu always starts hidden, without a fade.
            if(instantly){
                menu.clearAnimation();
                menu.setVisibility(View.GONE);
                return;
            }

            Animation ani = AnimationUtils.loadAnimation(this, R.anim.fadeout);
            // Visibility becomes GONE only when the fade ends; hiding earlier would cut the fade
            // off.
            ani.setAnimationListener(new Animation.AnimationListener() {
				
				@Override
				public void onAnimationStart(Animation arg0) {
				}
				
				@Override
				public void onAnimationRepeat(Animation arg0) {
				}
				
				@Override
				public void onAnimationEnd(Animation arg0) {
					menu.clearAnimation();
		            menu.setVisibility(View.GONE);
				}
			});
            menu.startAnimation(ani);
        }
    }

    /**
     * One adapter is reused across popups, but a new ListPopupWindow is made on each click.
     */
    private void selectIrType(final View vbtn){
        if(irTypeAdapter==null)
            irTypeAdapter = new IrTypeAdapter(MainActivity.this, globals.currentIrType, irTypeNames);
        //콤보박스 Click 이벤트 , 버튼 클릭에 따른 팝업 window 띄우기
        irTypePopup = new ListPopupWindow(MainActivity.this);
        irTypePopup.setAnchorView(vbtn);
        irTypePopup.setAdapter(irTypeAdapter);
        irTypePopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v, int index, long id) {
                // The chosen index is stored and saved first, then applied with
                // setIrDeviceTypeBySaved, and the button text and popup mark are updated to match.
                globals.currentIrType = index;
                globals.savePreferences();
                globals.setIrDeviceTypeBySaved();
                ((Button)findViewById(R.id.btnRemoType)).setText(irTypeNames[globals.currentIrType]);
                irTypeAdapter.selectedIndex = index;
                irTypePopup.dismiss();
            }
        });
        irTypePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                popupShowing = false;
            }
        });
        irTypePopup.show();
        // The dismiss listener clears this on any dismissal: a pick, the back key or a touch
        // outside.
        popupShowing = true;
    }

    /**
     * Walks the view tree depth-first and makes this activity the click listener for each Button
     * or ImageButton with a tag; other children are recursed into. A child that is not a ViewGroup
     * makes the cast throw, and the empty catch ends only that call, so the parent's loop
     * continues.
     */
    private void setBtnEvent(View v){
        try{
            ViewGroup parent = (ViewGroup)v;
            for(int i=0;i<parent.getChildCount();i++) {
                View v1 = parent.getChildAt(i);
                if(v1 instanceof ImageButton || v1 instanceof Button){
                    if(v1.getTag()!=null)
                        v1.setOnClickListener(this);
                } else
                    setBtnEvent(v1);
            }
        }catch (Exception e){}
    }

    /**
     * Slides v from 'from' to 'to' pixels over 200 ms while fading in over 300 ms, both after
     * offset ms; fill-after keeps the end state. With offset 200, the button starts at 200 ms and
     * is fully opaque at 500 ms.
     */
    private void showOptMenu(View v, float from, float to, int offset){
        v.clearAnimation();
        AnimationSet set = new AnimationSet(true);
        TranslateAnimation t = new TranslateAnimation(from,to,0,0);//(fromXDelta, toXDelta, fromYDelta, toYDelta)
        t.setDuration(200);
        t.setFillAfter(true);//애니메이션 끝난 후 애니메이션의 위치를 유지함
        t.setStartOffset(offset); //현재 애니메이션의 시작을 n밀리초 지연시킴
        set.addAnimation(t);

        AlphaAnimation a = new AlphaAnimation(0, 1);
        a.setFillAfter(true);//애니메이션 끝난 후 alpha가 최종 상태로 유지되게 함
        a.setDuration(300);
        a.setStartOffset(offset);//현재 애니메이션의 시작을 n밀리초 지연시킴
        set.addAnimation(a);

        set.setFillAfter(true);//애니메이션 끝난 후 애니메이션 객체 안의 각각의 애니메이션이 각각의 최종상태를 유지함
        v.startAnimation(set);
    }

    /**
     * Only result code 1 rebuilds the rooms, devices and remote; any other code, including a
     * cancel, leaves the screen as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //device 디자인 업데이트
        if(resultCode==1) {
            UpdateRoom();
        }
    }

    /**
     * Back closes, in order of priority, the IR-type popup, then the option menu; otherwise
     * leaving needs two presses within 3000 ms, where the first sets exitPending and shows a toast
     * and a delayed runnable clears the flag.
     */
    @Override
    public void onBackPressed() {
        if(popupShowing){
            if(irTypePopup!=null) irTypePopup.dismiss();
            return;
        }
        if(menuOpen){
            openMenu(false);
            return;
        }
        if(exitPending){
            super.onBackPressed();
            return;
        }
        exitPending = true;
        Toast.makeText(getApplicationContext(), R.string.finish, Toast.LENGTH_SHORT).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                exitPending = false;
            }
        }, 3000);
    }

    //tag 값에 따라 옵션 메뉴 버튼 동작 수행
    @Override
    public void onClick(View v) {
        // Tags are parsed as integers, so each tagged button wired by setBtnEvent needs a numeric
        // tag or parseInt throws; numbers without a case do nothing.
        Object tag = v.getTag();

        if(tag==null) return;
        int btnId = Integer.parseInt(tag.toString());
        switch(btnId){
            case 1://device 삭제 클릭
                deleteDevice();
                break;
            case 2://device 편집 클릭
                editDeviceName();
                break;
            case 3://device 추가 클릭
                Intent myIntent = new Intent(MainActivity.this, AddDeviceActivity.class);
                // Request code 0; onActivityResult looks only at the result code.
                MainActivity.this.startActivityForResult(myIntent,0);
                break;
            case 4://room 삭제
                deleteRoom();
                break;
            case 5://room 편집 클릭
                editRoomName();
                break;
            case 6:
                addNewRoom();
                break;
            case 9:
                openMenu(true);
                break;
            case 99:
                openMenu(false);
                break;
        }
    }

    /**
     * Both adapters are created before UpdateRoom runs, because it and UpdateDevList write into
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if(this.getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Globals is the Application object, so its state is shared with the other activities.
        globals = (Globals)getApplication();
        brandText = findViewById(R.id.txtBrand);

        //room 생성하기(making spinner)
        Spinner spn = findViewById(R.id.spinnerRoom);
        roomAdapter = new RoomAdapter(this, globals.roomList());
        spn.setAdapter(roomAdapter);
        spn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
                                       long arg3) {
                // A room pick stores the index and rebuilds through UpdateRoom, which also resets
                // the device list and remote.
                globals.setCurrentRoomIdx(index);
                UpdateRoom();
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {             
            }
        });

        //장치 목록 가져오기
        Spinner spnDev = findViewById(R.id.spinnerDev);
        deviceAdapter = new DeviceAdapter(this, globals.currentRoomDeviceList());//current room device list 가져옴
        spnDev.setAdapter(deviceAdapter);
        spnDev.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int index, long arg3) {
                // A device pick changes only the remote, so SelectRemo alone is enough here.
                globals.setCurrentDeviceIdx(index);//현재 idx 바꿈
                SelectRemo();	//remo 선택
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0) {             
            }
        });

        //진동 체크
        Switch swt = findViewById(R.id.switch0);
        swt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton cb, boolean checked) {
                // The vibrate choice is saved at once rather than on pause.
                globals.vibrateOnKeypress = checked;
                globals.savePreferences();
            }
        });

        //ir type 설정
        irTypeNames = new String[]{"Auto", "Android General","Android 4.4.2","SAMSUNG Old","HTC"};        

        Button dbtn = findViewById(R.id.btnRemoType);
        dbtn.setOnClickListener(new View.OnClickListener() {          
            @Override
            public void onClick(View v) {
                selectIrType(v);
            }
        });


        setBtnEvent(findViewById(R.id.viewMain));//tag 붙인 버튼에 click 이벤트 할당
        UpdateRoom();//Room 정보 업데이트
        
        // The completion callback is empty; the ad request below does not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        adView = findViewById(R.id.adView);
        AdRequest adr = new AdRequest.Builder().build();
        adView.loadAd(adr);
    }

    private AdView adView;

    @Override
    protected void onDestroy() {
        // Releases the ad view before the activity is destroyed.
        if(adView!=null)
            adView.destroy();
        super.onDestroy();
    }

    //하드웨어 menu버튼 입력후 관련 동작 오버라이딩
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU){
            openMenu(!menuOpen);
        }
        return super.onKeyDown(keyCode, event);//이벤트 흘리기(백그라운드 넘어가게)
    }

    /**
     * Room configuration is saved on every pause, so changes reach storage whenever the screen
     * leaves the foreground.
     */
    @Override
    protected void onPause() {

        super.onPause();
        if(ledReceiver!=null)
            unregisterReceiver(ledReceiver);
        globals.saveRoomConfig();
        if(adView!=null)
            adView.pause();
    }

    /**
     * Resets the exit flag and re-points the touch listener at the current device's model, since
     * SelectModelActivity changes that model while models are tested.
     */
    @Override
    protected void onResume() {
        super.onResume();
        exitPending = false;
        globals.touchListner.deviceModel = globals.currentModel();
        initLedReciever();//LED 브로드캐스트 수신자
        openMenu(false, true);
        if(adView!=null)
            adView.resume();
    }

    /**
     * Dims a view to 40% while held and restores it on release; returning true consumes every
     * event, so a view with this listener gets no click callbacks.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            v.setPressed(true);
            v.setAlpha(0.4f);
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            v.setPressed(false);
            v.setAlpha(1.0f);
        }
        return true;
    }
}
