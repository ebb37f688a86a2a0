/*
 * Holds one photo entry that is either a local file (imagePath) or a network image (imageUrl),
 * along with an upload flag, description, content and id, and can be passed between components as
 * a Parcelable. The two image setters also set isNetPic, so whichever was called last decides it.
 * The Parcel constructor must read fields in the exact order writeToParcel writes them.
 */
package com.garreria.zjrnewapp.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 添加图片
 */
public class AddPhoto implements Parcelable {
    /**
     * Required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AddPhoto> CREATOR = new Creator<AddPhoto>() {
        @Override
        public AddPhoto createFromParcel(Parcel in) {
            return new AddPhoto(in);
        }

        @Override
        public AddPhoto[] newArray(int size) {
            return new AddPhoto[size];
        }
    };

    public AddPhoto() {

    }

    protected AddPhoto(Parcel in) {
        imagePath = in.readString();
        imageUrl = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        isNeedUpload = in.readByte() != 0;
        isNetPic = in.readByte() != 0;
        imageDesc = in.readString();
        content = in.readString();
        imageId = in.readString();
    }

    public String getImagePath() {
        return imagePath;
    }

    /**
     * Setting a local path marks the photo as not from the network, but imageUrl is left as it
     * was. After setImageUrl and then setImagePath, both strings are set and isNetPic is false.
     */
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        setNetPic(false);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        setNetPic(true);
    }

    //本地图片路径
    private String imagePath;
    //图片网络链接
    private String imageUrl;

    public boolean isNeedUpload() {
        return isNeedUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        isNeedUpload = needUpload;
    }

    //是否需要上传
    private boolean isNeedUpload = false;
    //是否是网络图片
    private boolean isNetPic = false;

    public boolean isNetPic() {
        return isNetPic;
    }

    public void setNetPic(boolean netPic) {
        isNetPic = netPic;
    }

    public String getImageDesc() {
        return imageDesc;
    }

    public void setImageDesc(String imageDesc) {
        this.imageDesc = imageDesc;
    }

    //图片描述
    private String imageDesc;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    //照片内容
    private String content;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    //照片Id
    private String imageId;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A new field must be written here and read at the same place in the Parcel constructor, or
     * every later field reads shifted data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imagePath);
        dest.writeString(imageUrl);
        dest.writeByte((byte) (isNeedUpload ? 1 : 0));
        dest.writeByte((byte) (isNetPic ? 1 : 0));
        dest.writeString(imageDesc);
        dest.writeString(content);
        dest.writeString(imageId);
    }
}
