package com.quadatec.videochatsdk.api.event;

/**
 * 面对面交互连接成功
 */
public class Face2FaceOK {
}
