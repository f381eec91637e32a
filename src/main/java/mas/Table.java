package mas;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Four agents in a ring. Each round every agent passes one card to the next at once; after it,
 * the first agent in seat order that holds four cards of one suit has won, and the game is over.
 */
public class Table {

    public interface Listener {
        void tableChanged(Table table);

        void tableHasWinner(Table table, Agent winner);
    }

    private final List<Agent> agents = new ArrayList<>();
    private final List<Listener> listeners = new ArrayList<>();
    private Agent winner;

    /**
     * Deals a shuffled deck of the sixteen cards, four to each agent. A deal that gives an agent
     * four cards of one suit already is dealt again, as that agent would have nothing to pass.
     */
    public Table() {
        List<Card> deck = new ArrayList<>();
        for (Card.Suit s : Card.Suit.values()) {
            for (Card.Rank r : Card.Rank.values()) {
                deck.add(new Card(s, r));
            }
        }

        do {
            Collections.shuffle(deck);
            agents.clear();
            for (int i = 0; i < 4; i++) {
                agents.add(new Agent("Agent " + (i + 1), deck.subList(4 * i, 4 * i + 4)));
            }
        } while (findWinner() != null);
    }

    /** Does nothing once there is a winner. */
    public void playRound() {
        if (winner != null)
            return;

        int n = agents.size();
        List<Card> passed = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            passed.add(agents.get(i).passCard(agents.get((i + 1) % n)));
        }
        for (int i = 0; i < n; i++) {
            agents.get((i + 1) % n).receiveCard(passed.get(i), agents.get(i));
        }

        winner = findWinner();
        for (Listener l : listeners) {
            l.tableChanged(this);
            if (winner != null)
                l.tableHasWinner(this, winner);
        }
    }

    private Agent findWinner() {
        for (Agent a : agents) {
            if (a.hasWon())
                return a;
        }
        return null;
    }

    /** A listener that is already there is not added again. */
    public void addListener(Listener l) {
        if (!listeners.contains(l))
            listeners.add(l);
    }

    public List<Agent> getAgents() {
        return agents;
    }
}
