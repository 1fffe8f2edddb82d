/*
 * Holds one entry for a bottom sheet list: an integer id plus either an icon and title as int
 * values or a text title, and lets it travel through a Parcel so lists of entries fit into a
 * Bundle. The Parcel constructor, reached through CREATOR, reads the fields back in the same order
 * writeToParcel writes them.
 */
package goaz.social.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GoazBottomSheetDialogItem implements Parcelable {

    private int id;
    private int icon;
    private int title;
    private String titleUx;

    public static final Creator<GoazBottomSheetDialogItem> CREATOR = new Creator<GoazBottomSheetDialogItem>() {
        @Override
        public GoazBottomSheetDialogItem createFromParcel(Parcel in) {
            return new GoazBottomSheetDialogItem(in);
        }

        @Override
        public GoazBottomSheetDialogItem[] newArray(int size) {
            return new GoazBottomSheetDialogItem[size];
        }
    };

    public GoazBottomSheetDialogItem(int id, int icon, int title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    /**
     * In this form icon and title stay 0, while the three-int constructor leaves titleUx null.
     */
    public GoazBottomSheetDialogItem(int id,String titleUx) {
        this.id = id;
        this.titleUx = titleUx;
    }

    /**
     * The order id, icon, title, titleUx must match writeToParcel exactly; reordering either side
     * would put values into the wrong fields on restore.
     */
    protected GoazBottomSheetDialogItem(Parcel in) {
        this.id = in.readInt();
        this.icon = in.readInt();
        this.title = in.readInt();
        this.titleUx = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(icon);
        dest.writeInt(title);
        dest.writeString(titleUx);
    }

    public int getIcon() {
        return icon;
    }

    public int getTitle() {
        return title;
    }

    public String getTitleUx(){
        return titleUx;
    }

    public int getId() {
        return id;
    }
}
