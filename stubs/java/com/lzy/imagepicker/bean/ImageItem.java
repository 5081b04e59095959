// Stand-in for com.lzy.imagepicker.bean.ImageItem (jeasonlzy ImagePicker, not served here): a picked image's file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
