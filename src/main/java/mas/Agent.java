package mas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A player at the table. It collects the suit it believes in most and passes on a card of the
 * suit it believes in least. Listeners hear of every change to its hand.
 */
public class Agent {

    public interface Listener {
        void agentChanged(Agent agent);
    }

    private final String name;
    /** Cards stay in the order they came in; a received card goes last. */
    private final List<Card> hand;
    private final BeliefModel beliefs;
    private final StringBuilder thoughts = new StringBuilder();
    private final List<Listener> listeners = new ArrayList<>();
    private Card receivedCard;

    public Agent(String name, List<Card> hand) {
        this.name = name;
        this.hand = new ArrayList<>(hand);
        this.beliefs = new BeliefModel(this.hand);
    }

    /**
     * Takes the card to pass to the next agent out of the hand. The suits are shuffled before the
     * highest and lowest belief are looked up, so ties fall at random: a fixed tie-break lets many
     * deals go round forever.
     */
    public Card passCard(Agent next) {
        List<Card.Suit> suits = new ArrayList<>(hand.stream().map(Card::suit).distinct().toList());
        Collections.shuffle(suits);
        Card.Suit collected = Collections.max(suits, Comparator.comparingInt(beliefs::getBelief));
        suits.remove(collected);
        Card.Suit passed = Collections.min(suits, Comparator.comparingInt(beliefs::getBelief));
        Card card = hand.stream().filter(c -> c.suit() == passed).findFirst().get();

        hand.remove(card);
        thoughts.append("I collect ").append(collected.name().toLowerCase()).append(".\n");
        thoughts.append("I pass the ").append(card).append(" to ").append(next).append(".\n");
        fireChanged();
        return card;
    }

    public void receiveCard(Card card, Agent from) {
        hand.add(card);
        receivedCard = card;
        thoughts.append("I received the ").append(card).append(" from ").append(from).append(".\n\n");
        fireChanged();
    }

    /** True when the whole hand is of one suit. */
    public boolean hasWon() {
        for (Card.Suit s : Card.Suit.values()) {
            if (beliefs.getBelief(s) == 100)
                return true;
        }
        return false;
    }

    private void fireChanged() {
        for (Listener l : listeners) {
            l.agentChanged(this);
        }
    }

    public void addListener(Listener l) {
        listeners.add(l);
    }

    public void removeListener(Listener l) {
        listeners.remove(l);
    }

    public String getName() {
        return name;
    }

    public List<Card> getHand() {
        return hand;
    }

    public Card getReceivedCard() {
        return receivedCard;
    }

    public String getThoughts() {
        return thoughts.toString();
    }

    public BeliefModel getBeliefs() {
        return beliefs;
    }

    @Override
    public String toString() {
        return name;
    }
}
