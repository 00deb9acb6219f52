/*
 * Holds a favicon and an x/y location as public fields, with a getter only for favicon; toString
 * prints all three, a null as "null".
 */
package com.quatavik.phone.android.bean;

public class SubscribeHit {
    public String favicon;
    public Double locationX;
    public Double locationY;

    public String getFavicon() {
        return favicon;
    }

    @Override
    public String toString() {
        return "SubscribeHit{" +
                "favicon='" + favicon + '\'' +
                ", locationX=" + locationX +
                ", locationY=" + locationY +
                '}';
    }
}
