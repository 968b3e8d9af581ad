/*
 * Holds one integer level with a plain getter and setter.
 */
package com.elredex.wifipassword.hackprank;

public class Hackbean {
    int level;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
