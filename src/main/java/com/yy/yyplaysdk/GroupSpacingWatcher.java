/*
 * Formats an EditText's content into groups of four characters separated by single spaces while
 * the user types. On each text change it strips all spaces, rebuilds the grouped string and writes
 * it back with its own listener detached, so the write does not retrigger it. It then places the
 * cursor: at the end for typing at the end or multi-character mid-text input, and by offset
 * arithmetic for single-character edits in the middle.
 */
package com.yy.yyplaysdk;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;

public class GroupSpacingWatcher implements TextWatcher {
    /**
     * The constructor registers the watcher with the EditText, which then holds it, so the
     * returned object needs no other reference to stay active.
     */
    public static void attach(EditText editText) {
        new GroupSpacingWatcher(editText);
    }

    private EditText editText;

    public GroupSpacingWatcher(EditText editText) {
        this.editText = editText;
        this.editText.addTextChangedListener(this);
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each group is 4 characters, and a group plus its following space spans 5 positions,
        // which the cursor arithmetic below relies on.
        int maxLength = 4;
        int spaceGap = 5;
        Log.d("TAG", "start:" + start + ",before:" + before + ",count:" + count);
        if (s != null) {
            // 是否在中间输入
            boolean middleInput = start + count < s.length();
            // 在末尾输入且内容不为空时也进行格式化
            boolean formatOneTime = !middleInput && s.length() > 0;
            // Together the two flags skip formatting only when the text is empty.
            if (middleInput || formatOneTime) {
                // 先去除空格，然后再进行格式化
                String no_space_number = s.toString().replace(" ", "");
                StringBuilder sb = new StringBuilder();
                // Example: "123456789" becomes "1234 5678 9", with chunks starting at 0, 4 and 8
                // and the last one shorter.
                for (int i = 0; i < no_space_number.length(); i += maxLength) {
                    if (i > 0) {
                        sb.append(" ");
                    }

                    if (i + maxLength <= no_space_number.length()) {
                        sb.append(no_space_number.substring(i, i + maxLength));
                    } else {
                        sb.append(no_space_number.substring(i, no_space_number.length()));
                    }
                }
                editText.removeTextChangedListener(this);// 先移除监听器，不然会在setText()之后再次调用onTextChanged方法，从而产生死循环。
                editText.setText(sb);
                if (middleInput && count <= 1) {// 在中间输入并且输入的长度小于2
                    if (middleInput) {
                        if (count == 0) { // 删除情况
                            // Deletion example: start 5, before 1 gives 5 - 1 + 1 = 5, a multiple
                            // of 5, so the cursor goes to 4; start 3, before 1 gives 3, so it goes
                            // to 3, capped at the new length.
                            if ((start - before + 1) % spaceGap == 0) {
                                editText.setSelection(start - before > 0 ? start - before : 0);
                            } else {
                                editText.setSelection(start - before + 1 > sb.length() ? sb.length() : Math.max(start - before + 1, 0));
                            }
                        } else { // 添加情况
                            // Insertion example: start 3, before 0, count 1 gives 4, so the cursor
                            // goes to 4; start 4, count 1 gives 5, so it moves one further to 6,
                            // capped at the text length.
                            if ((start - before + count) % spaceGap == 0) {
                                editText.setSelection(start + count - before + 1 < sb.length() ? start + count - before + 1 : sb.length());
                            } else {
                                editText.setSelection(start + count - before);
                            }
                        }
                    }
                } else {
                    // Input at the end, or several characters inserted mid-text, puts the cursor
                    // at the end of the formatted text.
                    editText.setSelection(sb.length());
                }
                // Re-attached so the next user edit is formatted again.
                editText.addTextChangedListener(this);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    public void afterTextChanged(Editable s) {

    }
}
