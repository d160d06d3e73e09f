/*
 * An input box for fixed-length codes that hides what is typed. Each typed character is appended
 * to the password buffer while the visible text is replaced with spaces. onDraw paints a rounded
 * frame, cell dividers and one dot or character per entered position. onTextChanged keeps the
 * buffer and textLength in step with edits and calls IPassWordEnd when the length reaches
 * passwordLength.
 */
package com.prilania.houserent.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.prilania.house_rent.R;

/**
 * 密码输入控件
 */
public class PasswordInputView extends EditText {

    /**
     * Shared by all instances; onDraw sets it as the stroke width before drawing the dividers.
     */
    private static int defaultSplitLineWidth = 2;
    // 密码圆点或文字画笔
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 边框画笔
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 输入边框的颜色
    private int borderColor = 0xffd6d6d6;
    // 输入栏内边框宽度
    private int borderWidth = 2;
    // 输出栏内边框弧度大小
    private float borderRadius = 10;
    // 输入栏背景区域的颜色
    private int areaColor = 0xffffffff;
    // 分割线颜色
    private int splitLineColor = 0xffd6d6d6;
    // 密码圆点的大小
    private int passwordWidth = 10;
    // 密码字体颜色
    private int passwordColor = 0xff000000;
    // 密码的位数 默认为6位
    private int passwordLength = 6;
    // 是否以文字方式显示密码
    private boolean isText;
    // 实际输入的密码
    private StringBuffer password = new StringBuffer();
    //文字长度
    private int textLength;
    // 默认为false
    private boolean isCloseKeyBoard;
    // 输入结束回调
    private IPassWordEnd passWordEnd;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by position within R.styleable.PasswordInputView, so each index must
        // match the attribute order in that styleable. A missing attribute keeps the field's
        // default.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        borderColor = a.getColor(1, borderColor);
        areaColor = a.getColor(0, areaColor);
        borderWidth = (int) a.getDimension(3, borderWidth);
        borderRadius = a.getDimension(2, borderRadius);
        passwordLength = a.getInt(5, passwordLength);
        passwordColor = a.getColor(4, passwordColor);
        passwordWidth = (int) a.getDimension(6, passwordWidth);
        isText = a.getBoolean(7, false);
        a.recycle();
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        // 加密后对点大小
        passwordPaint.setStrokeWidth(passwordWidth);
        // 两种展示密码的方式 文本和 实心的圆
        if (isText) {
            // 普通文本的字体大小
            passwordPaint.setTextSize(60);
        } else {
            passwordPaint.setStyle(Paint.Style.FILL);
        }
        // 加密点或者文本的 颜色
        passwordPaint.setColor(passwordColor);
        // 设置点击不出现复制粘贴的菜单栏
        setCustomSelectionActionModeCallback(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                // Returning false cancels the action mode, so no copy or paste menu appears.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        // 文本不可选中
        setTextIsSelectable(false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 控件的宽高
        int width = getWidth();
        int height = getHeight();
        RectF rectF = new RectF(0, 0, width, height);
        // 1.画外边框
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, borderPaint);
        // 2.画内背景
        RectF rectF2 = new RectF(rectF.left + borderWidth
                , rectF.top + borderWidth
                , rectF.right - borderWidth
                , rectF.bottom - borderWidth);
        borderPaint.setColor(areaColor);
        canvas.drawRoundRect(rectF2, borderRadius, borderRadius, borderPaint);
        // 3.画 分割线
        borderPaint.setColor(splitLineColor);
        borderPaint.setStrokeWidth(defaultSplitLineWidth);
        for (int i = 1; i < passwordLength; i++) {
            // Integer arithmetic runs before the float conversion. For width 600 and
            // passwordLength 6 the lines fall at 100, 200, 300, 400 and 500.
            float startX = width * i / passwordLength;
            float startY = 0;
            float stopX = startX;
            float stopY = height;
            canvas.drawLine(startX, startY, stopX, stopY, borderPaint);
        }
        // 4.画密码
        float cy = height / 2;
        // Half a cell width, also by integer division: 600 / 6 / 2 gives 50.
        float cx = width / passwordLength / 2;
        for (int i = 0; i < textLength; i++) {
            // Centers position i in its cell: with the numbers above, i = 2 gives 200 + 50 = 250.
            float currentCx = width * i / passwordLength + cx;
            if (!isText) {// 圆点密码
                canvas.drawCircle(currentCx, cy, passwordWidth, passwordPaint);
            } else {// 文本密码
                // 计算文字基线
                Paint.FontMetricsInt fontMetricsInt = passwordPaint.getFontMetricsInt();
                // Places the baseline so the text's vertical midpoint lines up with the middle of
                // the inner rectangle, since the font metrics' top and bottom are offsets from the
                // baseline.
                int dy = (int) ((rectF2.bottom + rectF2.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2);
                String content = password.toString();
                // 设置对齐方式
                passwordPaint.setTextAlign(Paint.Align.CENTER);
                // Draws the real character from the buffer, not the space shown in the visible
                // text.
                canvas.drawText(content.substring(i, i + 1), currentCx, dy, passwordPaint);
            }
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // setText below re-enters this method with equal lengths, because every character is
        // swapped for a space. This guard stops that call from appending again.
        if (lengthAfter > lengthBefore || lengthBefore > lengthAfter) {
            if (lengthAfter > lengthBefore) {
                // Only the character at start is recorded, one per change.
                password.append(text.charAt(start));
                // Every visible character becomes a space, so the typed text never appears on
                // screen while its length still tracks the number of entries.
                setText(text.toString().replaceAll("[\\s\\S]", " "));
            } else {
                // Removes from the buffer the same range that was deleted from the visible text.
                // For example, one backspace at start 3 removes index 3.
                password.delete(start, start + lengthBefore - lengthAfter);
            }
            // The length of the visible text decides how many dots are drawn and when the callback
            // fires.
            textLength = text.toString().length();
            // 让光标的位置位于最后
            setSelection(textLength);
            if (isCloseKeyBoard && textLength == passwordLength) {
            }
            // 回调
            if (textLength == passwordLength && passWordEnd != null) {
                passWordEnd.inputEnd(getContent());
            }
            invalidate();
        }
    }

    /**
     * 设置输入完成时是否关闭键盘的标识
     *
     * @param isCloseKeyBoard 默认是false不关闭
     */
    public void setIsCloseKeyBoard(boolean isCloseKeyBoard) {
        this.isCloseKeyBoard = isCloseKeyBoard;
    }

    public String getContent() {
        return password == null ? "" : password.toString();
    }

    public void setPassWordEnd(IPassWordEnd passWordEnd) {
        this.passWordEnd = passWordEnd;
    }

    /**
     * 输入完成的接口回调
     */
    public interface IPassWordEnd {
        public void inputEnd(String password);
    }

    /**
     * 清除密码
     */
    public void cleanPassWord() {
        // The buffer is emptied first, so the deletion that setText reports back through
        // onTextChanged finds nothing left to remove. StringBuffer.delete clamps an end past the
        // length, so that call does not throw.
        password.delete(0, password.length());
        setText("");
    }
}
