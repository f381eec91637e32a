/*
 * Checks the game rules without a window: which card an agent passes, that ties fall at random,
 * what counts as a win, and that the table ignores a listener added twice.
 */
package mas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;

import mas.Card.Suit;

class RulesTest {

    /**
     * The receiver only lends its name to the thoughts text, so an empty hand is enough.
     */
    private final Agent next = new Agent("Agent 2", List.of());

    @Test
    void agentKeepsTheSuitItHoldsMostOfAndPassesAnother() {
        // Hearts hold 50 and clubs and spades 25 each, so hearts are collected and either of the
        // tied lower suits may go.
        Agent agent = new Agent("Agent 1", hand(Suit.HEARTS, Suit.CLUBS, Suit.HEARTS, Suit.SPADES));
        Card passed = agent.passCard(next);

        assertTrue(passed.suit() == Suit.CLUBS || passed.suit() == Suit.SPADES, passed.toString());
        assertEquals(3, agent.getHand().size());
        assertFalse(agent.getHand().contains(passed));
        assertTrue(agent.getThoughts().startsWith("I collect hearts.\nI pass the " + passed + " to Agent 2.\n"));
    }

    @Test
    void tiedSuitsAreChosenAtRandom() {
        Set<Suit> passed = new HashSet<>();
        // Hearts and clubs tie at 50, so each deal collects one and passes the other, each with
        // one chance in two; in 100 deals both are expected to appear.
        for (int i = 0; i < 100; i++) {
            passed.add(new Agent("Agent 1", hand(Suit.HEARTS, Suit.CLUBS, Suit.CLUBS, Suit.HEARTS)).passCard(next).suit());
        }
        assertEquals(Set.of(Suit.HEARTS, Suit.CLUBS), passed);
    }

    @Test
    void onlyAHandOfOneSuitWins() {
        assertTrue(new Agent("Agent 1", hand(Suit.SPADES, Suit.SPADES, Suit.SPADES, Suit.SPADES)).hasWon());
        // Three spades and a diamond give beliefs of 75 and 25, so no suit reaches 100.
        assertFalse(new Agent("Agent 1", hand(Suit.SPADES, Suit.SPADES, Suit.SPADES, Suit.DIAMONDS)).hasWon());
    }

    @Test
    void aListenerAddedTwiceHearsEachRoundOnce() {
        Table table = new Table();
        List<Table> heard = new ArrayList<>();
        Table.Listener listener = new Table.Listener() {
            @Override
            public void tableChanged(Table t) {
                heard.add(t);
            }

            @Override
            public void tableHasWinner(Table t, Agent winner) {
            }
        };
        table.addListener(listener);
        // The second add finds the listener already present and does nothing.
        table.addListener(listener);

        table.playRound();
        assertEquals(1, heard.size());
    }

    /** One card a suit given, each of another rank. */
    private static List<Card> hand(Suit... suits) {
        List<Card> hand = new ArrayList<>();
        for (int i = 0; i < suits.length; i++) {
            // Each position takes its own rank, so the cards in a hand of up to four suits never
            // equal each other.
            hand.add(new Card(suits[i], Card.Rank.values()[i]));
        }
        return hand;
    }
}
