/*
 * Links an EditText to a clear button. Clicking the button empties the text. The button is visible
 * only while the field has focus and holds text, and is GONE otherwise. Focus changes and text
 * edits each check that same rule, so the two listeners must stay in agreement.
 */
package cn.garnera.tool.market.ui.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

public final class ClearTextBinder {
    EditText editText;
    View clearButton;
    private TextWatcher watcher;

    /**
     * Only valid after bind, which sets both editText and watcher.
     */
    private void removeWatcher() {
        this.editText.removeTextChangedListener(this.watcher);
    }

    public final void bind(final EditText editText,
                           final View clearButton) {
        this.editText = editText;
        this.clearButton = clearButton;

        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Setting empty text fires afterTextChanged, which then hides the button because
                // the length is zero.
                ClearTextBinder.this.editText.setText("");
            }
        });

        this.editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View v, boolean hasFocus) {
                ClearTextBinder.this.clearButton.setVisibility(hasFocus && ClearTextBinder.this.editText.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // The watcher is kept in a field so it can be removed again. The click and focus listeners
        // replace any earlier ones, but each added watcher stacks, so calling bind twice on one
        // field adds a second watcher.
        this.watcher = new TextWatcher() {
            @Override
            public final void afterTextChanged(Editable s) {
                ClearTextBinder.this.clearButton.setVisibility(ClearTextBinder.this.editText.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };

        this.editText.addTextChangedListener(this.watcher);
    }
}
