/*
 * Carries a single favorite-type code (home, company or both) as a parcelable protocol message.
 * The int constructor stamps protocol ID 30507 and stores the code. writeToParcel and the Parcel
 * constructor move that code after the base fields, in the same order.
 */
package com.autonavi.amapauto.protocol.model.client.user;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.autonavi.amapauto.protocol.model.base.ProtocolBaseModel;

import unnamed.ParamRange;

@Keep
public class FavoriteTypeModel extends ProtocolBaseModel {
    public static final Parcelable.Creator<FavoriteTypeModel> CREATOR = new Parcelable.Creator<FavoriteTypeModel>() {
        @Override
        public FavoriteTypeModel createFromParcel(Parcel in) {
            return new FavoriteTypeModel(in);
        }

        @Override
        public FavoriteTypeModel[] newArray(int size) {
            return new FavoriteTypeModel[size];
        }
    };
    /**
     * The three codes are consecutive: 1 home, 2 company, 3 both. This lets the annotation below
     * bound the field by the first and last constant, so adding a code outside 1 to 3 also means
     * widening that range.
     */
    public static final int FAVORITE_TYPE_COMPANY = 2;

    public static final int FAVORITE_TYPE_HOME = 1;   //家

    public static final int FAVORITE_TYPE_HOME_AND_COMPANY = 3;

    @ParamRange(isMustFill = true, minValue = FAVORITE_TYPE_HOME, maxValue = FAVORITE_TYPE_HOME_AND_COMPANY)
    private int requestFavoriteType;

    public FavoriteTypeModel(int favoriteType) {
        setProtocolID(30507);
        this.requestFavoriteType = favoriteType;
    }

    /**
     * Leaves the protocol ID unset and the type at 0, which is below the annotated minimum of 1
     * until setRequestFavoriteType is called.
     */
    public FavoriteTypeModel() {
    }

    public int getRequestFavoriteType() {
        return requestFavoriteType;
    }

    public void setRequestFavoriteType(int requestFavoriteType) {
        this.requestFavoriteType = requestFavoriteType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Base fields must be written first, because the Parcel constructor calls super(in) before
        // it reads the int.
        super.writeToParcel(out, flags);
        out.writeInt(this.requestFavoriteType);
    }

    public FavoriteTypeModel(Parcel in) {
        super(in);
        this.requestFavoriteType = in.readInt();
    }
}
