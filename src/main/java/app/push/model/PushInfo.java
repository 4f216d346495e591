/*
 * Holds one push message built from a JSON object or from a Parcel, and writes itself to a Parcel
 * so it can pass between Android components. The JSON constructor keeps the raw JSON text in
 * content and reads known keys with opt methods, so missing keys give empty strings or 0 rather
 * than exceptions. time and status are never read from JSON; they start at 0 and travel only
 * through the Parcel. writeToParcel and the Parcel constructor must handle fields in exactly the
 * same order and types.
 */
package app.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class PushInfo implements Parcelable {
    /**
     * Values for status; an instance built from JSON starts at 0, which equals STATUS_SHOW.
     */
    public static final int STATUS_SHOW = 0;
    public static final int STATUS_SHOW_END = 1;
    public static final int STATUS_INSTALL = 2;

    public static final String NOTICE_TEXT = "notice_text";
    public static final String NOTICE_SMALL = "notice_small";
    public static final String NOTICE_LARGE = "notice_large";
    public static final String INSIDE_GAME = "inside_game";
    public static final String TYPE_LINK = "linked";


    public String pushId;
    public String pushTitle;
    public String pushContent;
    public String cover;
    public String pushPosition;
    public String packageName;
    public String packageId;
    public String packageTitle;
    public String pushTicket;
    public int versionId;
    public String icon;
    public String secondCover;
    public long downloadSize;
    public String downloadUrl;
    public String content;
    public String resourceTitle;
    public String resourceType;
    /**
     * Neither constructor computes time or status from data; callers set them after building from
     * JSON, and the Parcel path only carries them over.
     */
    public long time;
    public int status;

    public PushInfo(JSONObject jsonObject) {
        // Keeping the whole source JSON means keys not copied into fields remain available through
        // content, and it is carried through the Parcel as well.
        this.content = jsonObject.toString();
        this.pushId = jsonObject.optString("pushId");
        this.pushTitle = jsonObject.optString("pushTitle");
        this.pushContent = jsonObject.optString("pushContent");
        this.cover = jsonObject.optString("cover");
        this.pushPosition = jsonObject.optString("pushPosition");
        this.packageName = jsonObject.optString("packageName");
        this.packageId = jsonObject.optString("packageId");
        this.packageTitle = jsonObject.optString("packageTitle");
        this.pushTicket = jsonObject.optString("pushTicket");
        // optInt and optLong give 0 for a missing or unparsable value, and optString gives an
        // empty string for a missing key.
        this.versionId = jsonObject.optInt("versionId");
        this.icon = jsonObject.optString("icon");
        this.downloadSize = jsonObject.optLong("downloadSize");
        this.downloadUrl = jsonObject.optString("downloadUrl");
        this.secondCover = jsonObject.optString("secondCover");
        this.resourceTitle = jsonObject.optString("resourceTitle");
        this.resourceType = jsonObject.optString("resourceType");
    }

    protected PushInfo(Parcel in) {
        // Reads in the exact sequence writeToParcel writes; pushTicket comes fourth here, unlike
        // in the JSON constructor, so a new field must go in the same position in both methods or
        // every later field shifts.
        this.pushId = in.readString();
        this.pushTitle = in.readString();
        this.pushContent = in.readString();
        this.pushTicket = in.readString();
        this.cover = in.readString();
        this.pushPosition = in.readString();
        this.packageName = in.readString();
        this.packageId = in.readString();
        this.packageTitle = in.readString();
        this.versionId = in.readInt();
        this.icon = in.readString();
        this.secondCover = in.readString();
        this.downloadSize = in.readLong();
        this.downloadUrl = in.readString();
        this.content = in.readString();
        this.resourceTitle = in.readString();
        this.resourceType = in.readString();
        this.time = in.readLong();
        this.status = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pushId);
        dest.writeString(this.pushTitle);
        dest.writeString(this.pushContent);
        dest.writeString(this.pushTicket);
        dest.writeString(this.cover);
        dest.writeString(this.pushPosition);
        dest.writeString(this.packageName);
        dest.writeString(this.packageId);
        dest.writeString(this.packageTitle);
        dest.writeInt(this.versionId);
        dest.writeString(this.icon);
        dest.writeString(this.secondCover);
        dest.writeLong(this.downloadSize);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.content);
        dest.writeString(this.resourceTitle);
        dest.writeString(this.resourceType);
        dest.writeLong(this.time);
        dest.writeInt(this.status);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances, for example from an
     * Intent extra; newArray only allocates an empty array.
     */
    public static final Parcelable.Creator<PushInfo> CREATOR = new Creator<PushInfo>() {
        @Override
        public PushInfo createFromParcel(Parcel source) {
            return new PushInfo(source);
        }

        @Override
        public PushInfo[] newArray(int size) {
            return new PushInfo[size];
        }
    };
}
