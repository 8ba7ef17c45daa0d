/*
 * Input field inside a RelativeLayout with one icon that clears the text when tapped. The
 * attribute constructor inflates the layout, reads icon, text, hint, maximum length, text size and
 * input type by index from the CommonEditText styleable, and adds a watcher that shows the icon
 * only while there is text. The remaining public methods pass calls straight to the inner
 * EditText, so callers can configure it without reaching into the layout.
 */
package com.pingan.mifi.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.pingan.mifi.R;

/**
 * 带清除按钮的EditText
 */
public class CommonEditText extends RelativeLayout {
    private EditText edittext;
    private ImageView imageview;

    /**
     * Inflates no layout, so edittext and imageview stay null and every forwarding method would
     * fail.
     */
    public CommonEditText(Context context) {
        super(context);
    }

    public CommonEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.weight_common_edittext, this, true);
        edittext = (EditText) view.findViewById(R.id.edittext);
        imageview = (ImageView) view.findViewById(R.id.imageview);
        // Long press and text selection are turned off on the field.
        edittext.setLongClickable(false);
        edittext.setTextIsSelectable(false);
        edittext.addTextChangedListener(textWatcher);
        imageview.setVisibility(INVISIBLE);//刚开始当内容为空时，不显示此控件
        imageview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick( View v) {
                CrashTrail.getInstance().onClickEventEnter(v,CommonEditText.class);
                edittext.setText("");
            }
        });
        // Indices are positions in R.styleable.CommonEditText: 0 image, 1 text, 2 hint, 3 max
        // length, 4 text size, 5 input type.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonEditText);

        // Without an image the clear icon is GONE for good, because the watcher skips a GONE icon.
        int rightImageR = ta.getResourceId(0, -1);
        if (rightImageR == -1) {
            imageview.setVisibility(GONE);
        } else {
            imageview.setImageResource(rightImageR);
        }

        // A resource reference is resolved to its text, a literal string is used as it is, and an
        // unset attribute gives null.
        int resourceHint = ta.getResourceId(2, 0);
        edittext.setHint(resourceHint > 0 ? getResources().getText(resourceHint) : ta.getString(2));

        int resourceText = ta.getResourceId(1, 0);
        edittext.setText(resourceText > 0 ? getResources().getText(resourceText) : ta.getString(1));

        // Values 1 to 4 pick an input type; any other value, including the -1 default, keeps the
        // type from the layout.
        int resourceInputType = ta.getInt(5, -1);

        edittext.setSingleLine();
        if (resourceInputType == 1) {//电话
            edittext.setInputType(InputType.TYPE_CLASS_PHONE);
        } else if (resourceInputType == 2) {//数字密码
            edittext.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        } else if (resourceInputType == 3) {//文本
            edittext.setInputType(InputType.TYPE_CLASS_TEXT);
        } else if (resourceInputType == 4) {//数字
            edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        // setFilters replaces any filters from the layout with this one length limit.
        int maxLength = ta.getInt(3, -1);
        if (maxLength != -1) {
            edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // getDimension returns pixels, hence COMPLEX_UNIT_PX, so the size is not scaled a second
        // time.
        float textSize = ta.getDimension(4, -1);
        if (textSize != -1) {
            edittext.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // Returns the TypedArray to the system; it must not be read after this.
        ta.recycle();
    }


    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence editable, int start, int before, int count) {
            // GONE means no image was configured; otherwise the icon switches between INVISIBLE
            // and VISIBLE so the layout keeps its space.
            if (imageview.getVisibility() == GONE) {
                return;
            }
            if (TextUtils.isEmpty(editable)) {
                imageview.setVisibility(INVISIBLE);
            } else {
                imageview.setVisibility(VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Returns the live Editable, so changes to it edit the field directly.
     */
    public Editable getText() {
        return edittext.getText();
    }

    public EditText getEdittext() {
        return edittext;
    }

    /**
     * resid is a string resource id, not the text itself.
     */
    public void setText(int resid) {
        edittext.setText(resid);
    }

    public void setText(CharSequence text) {
        edittext.setText(text);
    }

    /**
     * 设置光标位置
     *
     * @param index
     */
    public void setEditSelection(int index) {
        // index must lie between 0 and the current text length, or setSelection throws.
        edittext.setSelection(index);
    }

    public void setImeOptions(int imeOptions) {
        edittext.setImeOptions(imeOptions);
    }

    /**
     * Adds the watcher to the inner field next to the internal one that toggles the clear icon;
     * both run on each change.
     */
    public void addTextChangedListener(TextWatcher textWatcher) {
        edittext.addTextChangedListener(textWatcher);
    }

    public void setNextFocusForward(int nextFocusForwardId) {
        edittext.setNextFocusForwardId(nextFocusForwardId);
    }


    /**
     * Passes the state down so the inner field also stops taking input; enabling the container
     * alone does not reach its children.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        edittext.setEnabled(enabled);
    }
}
