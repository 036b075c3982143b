/*
 * Declares the view fields and bindable variables of a large submission form and leaves all
 * binding logic to a concrete subclass. Four variables are held in protected @Bindable fields: a
 * SubmitViewModel, an AcquirerChangeControl, an AcquirerStatusBean and a
 * PayCodeStateInfo.SystemRunInfo. They are set only through abstract setters, so the subclass
 * decides how each change marks the form dirty and triggers a rebind. The view references are
 * public final, handed in once through the constructor and then read directly by screen code;
 * nothing in this class reads or writes the views.
 */
package com.rensarix.lanzhi.submit.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quaravel.lib_bean.bean.PayCodeStateInfo;
import com.rensarix.business_common.bean.AcquirerChangeControl;
import com.rensarix.business_common.bean.AcquirerStatusBean;
import com.rensarix.commonui.view.HyxCommonButton;
import com.rensarix.lanzhi.submit.business.api.SubmitViewModel;
import com.rensarix.lib_widget.view.HyxFilterEditText;

/**
 * The class is abstract, so it is used only through a subclass that implements the four setters
 * and the ViewDataBinding bind methods.
 */
public abstract class SubmitFormBinding3 extends ViewDataBinding {

    /**
     * These four variables are protected and have no getters here, so only subclasses read them
     * back; other code can only set them through the abstract setters.
     */
    @Bindable
    protected SubmitViewModel submitInfo;
    /**
     * Its abstract setter is named setAcquirerChangeControl, a name this field does not share, so
     * search for both when tracing this value.
     */
    @Bindable
    protected AcquirerChangeControl changeControl;
    /**
     * Likewise, this field pairs with setAcquirerStatusBean, whose name differs from the field's.
     */
    @Bindable
    protected AcquirerStatusBean acquirerStatus;
    /**
     * Typed as the nested class SystemRunInfo inside PayCodeStateInfo.
     */
    @Bindable
    protected PayCodeStateInfo.SystemRunInfo systemRunInfo;
    /**
     * Each view field from here on is public final: it is set exactly once by the constructor and
     * never reassigned, so callers may keep these references for the binding's lifetime.
     */
    public final TextView labelTop;
    public final TextView labelBottom;
    public final LinearLayout contentRowA;
    public final TextView valueText;
    public final LinearLayout rowBox;
    public final LinearLayout rowBoxTwo;
    public final TextView fieldLabel;
    public final TextView fieldHint;
    public final LinearLayout rowThree;
    /**
     * This is the only HyxCommonButton among these fields.
     */
    public final HyxCommonButton confirmButton;
    public final TextView amountLabel;
    public final LinearLayout rowFour;
    public final TextView noticeText;
    /**
     * The EditText fields are named by their position in this declaration list, which is also
     * their order in the constructor's parameter list.
     */
    public final EditText editFirst;
    public final EditText editSecond;
    public final EditText editThird;
    public final EditText editFourth;
    public final EditText editFifth;
    /**
     * filterFirst, filterSecond and the later filterThird are declared as HyxFilterEditText rather
     * than EditText. Code that needs the narrower type should use these three fields instead of
     * casting others.
     */
    public final HyxFilterEditText filterFirst;
    public final HyxFilterEditText filterSecond;
    public final EditText editSixth;
    public final EditText editSeventh;
    public final TextView unitText;
    public final EditText editEighth;
    public final EditText editNinth;
    public final EditText editTenth;
    public final EditText editEleventh;
    public final EditText editTwelfth;
    public final TextView hintText;
    public final EditText editThirteenth;
    public final EditText editFourteenth;
    public final EditText editFifteenth;
    public final EditText editSixteenth;
    public final EditText editSeventeenth;
    public final EditText editEighteenth;
    public final EditText editNineteenth;
    public final EditText editTwentieth;
    public final EditText editTwentyFirst;
    public final TextView sectionTitle;
    public final EditText editTwentySecond;
    public final EditText editTwentyThird;
    public final TextView sectionHeader;
    public final EditText editTwentyFourth;
    /**
     * This is the third HyxFilterEditText, placed between editTwentyFourth and editTwentyFifth in
     * both the fields and the parameters.
     */
    public final HyxFilterEditText filterThird;
    public final EditText editTwentyFifth;
    public final EditText editTwentySixth;
    public final EditText editTwentySeventh;
    public final TextView captionOne;
    public final TextView captionTwo;
    public final EditText editTwentyEighth;
    public final EditText editTwentyNinth;
    public final LinearLayout blockLayout;
    public final TextView captionThree;
    public final TextView captionFour;
    public final TextView captionFive;
    public final EditText editThirtieth;
    public final TextView captionSix;
    public final LinearLayout rowSeven;
    public final LinearLayout rowEight;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    public final LinearLayout rowEleven;
    /**
     * labelOne to labelSixteen are sixteen consecutive TextView fields. Their constructor
     * parameters sit in the same run, so a shifted argument there still compiles.
     */
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    public final TextView labelFourteen;
    public final TextView labelFifteen;
    public final TextView labelSixteen;
    /**
     * rowTwelve to rowEighteen are seven consecutive LinearLayout fields, where a shifted argument
     * also compiles unnoticed.
     */
    public final LinearLayout rowTwelve;
    public final LinearLayout rowThirteen;
    public final LinearLayout rowFourteen;
    public final LinearLayout rowFifteen;
    public final LinearLayout rowSixteen;
    public final LinearLayout rowSeventeen;
    public final LinearLayout rowEighteen;
    /**
     * footerText is the last field and the last constructor parameter. Adding a view means
     * extending both lists, and every subclass call, in matching positions.
     */
    public final TextView footerText;

    /**
     * Every argument is assigned by position alone. Neighbouring parameters often share a type
     * (EditText, TextView or LinearLayout), so two swapped arguments still compile and tie each
     * field to the other's view. A subclass's argument list must follow this parameter list
     * exactly.
     */
    protected SubmitFormBinding3(Object _bindingComponent, View _root, int _localFieldCount,
                                 TextView labelTop, TextView labelBottom,
                                 LinearLayout contentRowA, TextView valueText,
                                 LinearLayout rowBox, LinearLayout rowBoxTwo,
                                 TextView fieldLabel, TextView fieldHint,
                                 LinearLayout rowThree, HyxCommonButton confirmButton,
                                 TextView amountLabel, LinearLayout rowFour,
                                 TextView noticeText, EditText editFirst,
                                 EditText editSecond, EditText editThird,
                                 EditText editFourth, EditText editFifth,
                                 HyxFilterEditText filterFirst, HyxFilterEditText filterSecond,
                                 EditText editSixth, EditText editSeventh,
                                 TextView unitText, EditText editEighth,
                                 EditText editNinth, EditText editTenth,
                                 EditText editEleventh, EditText editTwelfth,
                                 TextView hintText, EditText editThirteenth,
                                 EditText editFourteenth, EditText editFifteenth,
                                 EditText editSixteenth, EditText editSeventeenth,
                                 EditText editEighteenth, EditText editNineteenth,
                                 EditText editTwentieth, EditText editTwentyFirst,
                                 TextView sectionTitle, EditText editTwentySecond,
                                 EditText editTwentyThird, TextView sectionHeader,
                                 EditText editTwentyFourth, HyxFilterEditText filterThird,
                                 EditText editTwentyFifth, EditText editTwentySixth,
                                 EditText editTwentySeventh, TextView captionOne,
                                 TextView captionTwo, EditText editTwentyEighth,
                                 EditText editTwentyNinth, LinearLayout blockLayout,
                                 TextView captionThree, TextView captionFour,
                                 TextView captionFive, EditText editThirtieth,
                                 TextView captionSix, LinearLayout rowSeven,
                                 LinearLayout rowEight, LinearLayout rowNine,
                                 LinearLayout rowTen, LinearLayout rowEleven,
                                 TextView labelOne, TextView labelTwo,
                                 TextView labelThree, TextView labelFour,
                                 TextView labelFive, TextView labelSix,
                                 TextView labelSeven, TextView labelEight,
                                 TextView labelNine, TextView labelTen,
                                 TextView labelEleven, TextView labelTwelve,
                                 TextView labelThirteen, TextView labelFourteen,
                                 TextView labelFifteen, TextView labelSixteen,
                                 LinearLayout rowTwelve, LinearLayout rowThirteen,
                                 LinearLayout rowFourteen, LinearLayout rowFifteen,
                                 LinearLayout rowSixteen, LinearLayout rowSeventeen,
                                 LinearLayout rowEighteen, TextView footerText) {
        // localFieldCount goes to ViewDataBinding, which sizes its table of observed-field
        // listeners from it.
        super(_bindingComponent, _root, _localFieldCount);
        // No argument is checked, so a null passed in leaves its final field null for good.
        this.labelTop = labelTop;
        this.labelBottom = labelBottom;
        this.contentRowA = contentRowA;
        this.valueText = valueText;
        this.rowBox = rowBox;
        this.rowBoxTwo = rowBoxTwo;
        this.fieldLabel = fieldLabel;
        this.fieldHint = fieldHint;
        this.rowThree = rowThree;
        this.confirmButton = confirmButton;
        this.amountLabel = amountLabel;
        this.rowFour = rowFour;
        this.noticeText = noticeText;
        // Assignments follow the declaration order one to one, so a missing or duplicated line
        // shows up when the two lists are compared.
        this.editFirst = editFirst;
        this.editSecond = editSecond;
        this.editThird = editThird;
        this.editFourth = editFourth;
        this.editFifth = editFifth;
        this.filterFirst = filterFirst;
        this.filterSecond = filterSecond;
        this.editSixth = editSixth;
        this.editSeventh = editSeventh;
        this.unitText = unitText;
        this.editEighth = editEighth;
        this.editNinth = editNinth;
        this.editTenth = editTenth;
        this.editEleventh = editEleventh;
        this.editTwelfth = editTwelfth;
        this.hintText = hintText;
        this.editThirteenth = editThirteenth;
        this.editFourteenth = editFourteenth;
        this.editFifteenth = editFifteenth;
        this.editSixteenth = editSixteenth;
        this.editSeventeenth = editSeventeenth;
        this.editEighteenth = editEighteenth;
        this.editNineteenth = editNineteenth;
        this.editTwentieth = editTwentieth;
        this.editTwentyFirst = editTwentyFirst;
        this.sectionTitle = sectionTitle;
        this.editTwentySecond = editTwentySecond;
        this.editTwentyThird = editTwentyThird;
        this.sectionHeader = sectionHeader;
        this.editTwentyFourth = editTwentyFourth;
        this.filterThird = filterThird;
        this.editTwentyFifth = editTwentyFifth;
        this.editTwentySixth = editTwentySixth;
        this.editTwentySeventh = editTwentySeventh;
        this.captionOne = captionOne;
        this.captionTwo = captionTwo;
        this.editTwentyEighth = editTwentyEighth;
        this.editTwentyNinth = editTwentyNinth;
        this.blockLayout = blockLayout;
        this.captionThree = captionThree;
        this.captionFour = captionFour;
        this.captionFive = captionFive;
        this.editThirtieth = editThirtieth;
        this.captionSix = captionSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.rowEleven = rowEleven;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.rowTwelve = rowTwelve;
        this.rowThirteen = rowThirteen;
        this.rowFourteen = rowFourteen;
        this.rowFifteen = rowFifteen;
        this.rowSixteen = rowSixteen;
        this.rowSeventeen = rowSeventeen;
        this.rowEighteen = rowEighteen;
        this.footerText = footerText;
    }

    public abstract void setSystemRunInfo(PayCodeStateInfo.SystemRunInfo systemRunInfo);

    public abstract void setAcquirerChangeControl(AcquirerChangeControl changeControl);

    public abstract void setAcquirerStatusBean(AcquirerStatusBean acquirerStatus);

    /**
     * Unlike the other three, this variable is typed as a SubmitViewModel from this module's api
     * package.
     */
    public abstract void setSubmitInfo(SubmitViewModel submitInfo);
}
