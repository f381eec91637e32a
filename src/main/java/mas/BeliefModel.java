package mas;

import java.util.List;

/**
 * An agent's belief in each suit, 0 to 100: that suit's share of the agent's hand. It reads the
 * live hand, so it follows every change without being told.
 */
public class BeliefModel {

    private final List<Card> hand;

    public BeliefModel(List<Card> hand) {
        this.hand = hand;
    }

    public int getBelief(Card.Suit suit) {
        Counter<Card.Suit> suits = new Counter<>();
        for (Card c : hand) {
            suits.add(c.suit());
        }

        return suits.getCounts().getOrDefault(suit, 0) * 100 / suits.getTotal();
    }
}
