// Stand-in for the Aliyun player's InfoCode (com.aliyun.player.bean): kinds of progress the player reports.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition
}
