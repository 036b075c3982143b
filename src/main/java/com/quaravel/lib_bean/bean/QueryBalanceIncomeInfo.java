/*
 * Carries a date and a balance-income string across Android Parcels. writeToParcel writes the two
 * strings in order, the Parcel constructor reads them back in that same order, and CREATOR is what
 * Android calls to rebuild instances.
 */
package com.quaravel.lib_bean.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryBalanceIncomeInfo implements Parcelable {
    public String date;
    public String balanceIncome;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor; swapping one side
        // would put the date into balanceIncome.
        dest.writeString(this.date);
        dest.writeString(this.balanceIncome);
    }

    public QueryBalanceIncomeInfo() {
    }

    protected QueryBalanceIncomeInfo(Parcel in) {
        this.date = in.readString();
        this.balanceIncome = in.readString();
    }

    public static final Creator<QueryBalanceIncomeInfo> CREATOR = new Creator<QueryBalanceIncomeInfo>() {
        @Override
        public QueryBalanceIncomeInfo createFromParcel(Parcel source) {
            return new QueryBalanceIncomeInfo(source);
        }

        @Override
        public QueryBalanceIncomeInfo[] newArray(int size) {
            return new QueryBalanceIncomeInfo[size];
        }
    };
}
