/*
 * Supplies a TextClassifier for the wrapped TextView: one set through setTextClassifier wins, then
 * the system TextClassificationManager's classifier, then TextClassifier.NO_OP.
 */
package unnamed;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

/**
 * TextClassifier的获取者
 */

public final class TextClassifierHolder {
    public TextClassifier textClassifier;
    public TextView textView;

    public TextClassifierHolder(final TextView textView) {
        this.textView = (TextView) PreconditionUtils.requireNonNull(textView);
    }

    public TextClassifier getTextClassifier() {
        TextClassifier textClassifier = this.textClassifier;
        if (textClassifier == null) {
            TextClassificationManager textClassificationManager =
                    this.textView.getContext().getSystemService(TextClassificationManager.class);

            if (textClassificationManager != null) {
                // The system classifier is not stored in the field, so each call asks the manager
                // again; setting null brings this lookup back.
                return textClassificationManager.getTextClassifier();
            }

            textClassifier = TextClassifier.NO_OP;
        }
        return textClassifier;
    }

    public void setTextClassifier(TextClassifier textClassifier) {
        this.textClassifier = textClassifier;
    }
}
