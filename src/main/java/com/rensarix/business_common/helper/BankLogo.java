/*
 * Turns a bank code string into a drawable resource ID, either a logo or a background, using an
 * exact-match string switch. Both lookups recognise the same sixteen codes. Each falls back to its
 * own default drawable when the code is null or unknown, so a caller can always set the returned
 * ID directly on a view. The class holds no state, and callers reach it through the single eager
 * instance.
 */
package com.rensarix.business_common.helper;

import com.rensarix.business_common.R;

public final class BankLogo {

    /**
     * Created when the class loads; the private constructor below keeps this the only instance.
     */
    public static final BankLogo instance = new BankLogo();

    private BankLogo() {
    }

    /**
     * Returns the logo for an exactly matching code; a code with extra spaces, such as
     * "105100000017 ", or any unlisted value like "123", falls through to other_logo.
     */
    public final int getLogoResId(String bankCode) {
        // The guard is needed because a Java switch on a null String throws NullPointerException;
        // null instead reaches the other_logo return at the end.
        if (bankCode != null) {
            switch (bankCode) {
                case "105100000017":
                    return R.drawable.bank_105100000017;
                case "104100000004":
                    return R.drawable.bank_104100000004;
                case "403100000004":
                    return R.drawable.bank_403100000004;
                case "304100040000":
                    return R.drawable.bank_304100040000;
                case "103100000018":
                    return R.drawable.bank_103100000018;
                case "302100011106":
                    return R.drawable.bank_302100011106;
                case "308584001024":
                    return R.drawable.bank_308584001024;
                case "310290000013":
                    return R.drawable.bank_310290000013;
                case "314305106644":
                    return R.drawable.bank_314305106644;
                case "309391000011":
                    return R.drawable.bank_309391000011;
                case "102100004951":
                    return R.drawable.bank_102100004951;
                case "305100000013":
                    return R.drawable.bank_305100000013;
                case "301290011110":
                    return R.drawable.bank_301290011110;
                case "313551088886":
                    return R.drawable.bank_313551088886;
                case "307584008005":
                    return R.drawable.bank_307584008005;
                case "306581000003":
                    return R.drawable.bank_306581000003;
                default:
                    return R.drawable.other_logo;
            }
        }
        return R.drawable.other_logo;
    }

    /**
     * Mirrors getLogoResId case for case but picks the _bg drawable, falling back to
     * bank_other_bg; a code added to one method must be added to the other, or that bank's logo
     * and background will disagree.
     */
    public final int getBackgroundResId(String bankCode) {
        if (bankCode != null) {
            switch (bankCode) {
                case "105100000017":
                    return R.drawable.bank_105100000017_bg;
                case "104100000004":
                    return R.drawable.bank_104100000004_bg;
                case "403100000004":
                    return R.drawable.bank_403100000004_bg;
                case "304100040000":
                    return R.drawable.bank_304100040000_bg;
                case "103100000018":
                    return R.drawable.bank_103100000018_bg;
                case "302100011106":
                    return R.drawable.bank_302100011106_bg;
                case "308584001024":
                    return R.drawable.bank_308584001024_bg;
                case "310290000013":
                    return R.drawable.bank_310290000013_bg;
                case "314305106644":
                    return R.drawable.bank_314305106644_bg;
                case "309391000011":
                    return R.drawable.bank_309391000011_bg;
                case "102100004951":
                    return R.drawable.bank_102100004951_bg;
                case "305100000013":
                    return R.drawable.bank_305100000013_bg;
                case "301290011110":
                    return R.drawable.bank_301290011110_bg;
                case "313551088886":
                    return R.drawable.bank_313551088886_bg;
                case "307584008005":
                    return R.drawable.bank_307584008005_bg;
                case "306581000003":
                    return R.drawable.bank_306581000003_bg;
                default:
                    return R.drawable.bank_other_bg;
            }
        }
        return R.drawable.bank_other_bg;
    }
}
