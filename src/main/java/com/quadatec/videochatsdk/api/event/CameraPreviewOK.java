package com.quadatec.videochatsdk.api.event;

/**
 * 打开摄像头预览返回
 */
public class CameraPreviewOK {
}
