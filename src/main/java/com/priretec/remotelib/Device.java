/*
 * Plain data holder tying a category id to brand, model and name.
 */
package com.priretec.remotelib;

public class Device {

    public int categoryid;

    public Brand brand;
    public DeviceModel model;
    public String name;

}
