package unnamed;

import android.content.Intent;

/**
 * Broadcast 10042: the answer to a keyword search of the head unit: its state (EXTRA_STATE: 0
 * results found, 1 none, 5 the city is asked for...), the city the search suggests (EXTRA_CITY)
 * and the results as JSON (EXTRA_RESULT).
 */
public class KeywordSearchResultBroadcast extends BaseBroadcast {
    public static final int ID = 10042;

    public int status;
    /** The city the search suggests. */
    public String content;
    private String result;

    public void setStatus(int status) {
        this.status = status;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    /** Same as setResult. */
    public void setMessage(String result) {
        this.result = result;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public Intent getIntent() {
        Intent intent = super.getIntent();
        intent.putExtra("EXTRA_STATE", status);
        if (content != null) {
            intent.putExtra("EXTRA_CITY", content);
        }
        if (result != null) {
            intent.putExtra("EXTRA_RESULT", result);
        }
        return intent;
    }
}
