package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the card managers: keeps the cards that were shown through it, so that clearCards
 * can release them all.
 */
public abstract class BaseCardManager {
    protected final List<Card> shownCards = new ArrayList<>();

    public BaseCardManager() {
    }

    /** Remembers a card shown through the manager. */
    public void addCard(Card card) {
        if (card != null && !shownCards.contains(card)) {
            shownCards.add(card);
        }
    }

    /** Releases the cards shown through the manager and forgets them. */
    public void clearCards() {
        for (Card card : new ArrayList<>(shownCards)) {
            card.release();
        }
        shownCards.clear();
    }
}
