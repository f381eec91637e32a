/*
 * Drives the game through its Swing window as a user would: each test gets a window from Main.open
 * on a freshly dealt Table, clicks Next, then reads labels, text areas, progress bars and the
 * glass pane found by walking the component tree. Every check runs inside invokeAndWait, so
 * components are only touched on the event thread and the test waits for it. The Table is also
 * read directly, so what the window shows can be compared with the agents' real hands and received
 * cards.
 */
package mas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The jobs as a user does them: the window as Main opens it, Next pressed, the panels read. */
class GameTest {

    /**
     * JUnit builds a new instance for each test by default, so every test starts from its own
     * deal; agents is the table's own live list, the same agents the window shows.
     */
    private final Table table = new Table();
    private final List<Agent> agents = table.getAgents();
    private MainWindow window;

    @BeforeEach
    void open() throws Exception {
        // The window is built and shown on the event thread, and the test waits for it, so no test
        // body runs before the window is in place.
        SwingUtilities.invokeAndWait(() -> window = Main.open(table));
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> window.dispose());
    }

    @Test
    void startShowsEachAgentsNameAndFourCards() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Ezelen", window.getTitle());
            assertTrue(nextButton().isShowing());

            List<Container> panels = panels();
            assertEquals(4, panels.size());
            HashSet<Card> dealt = new HashSet<>();
            for (int i = 0; i < 4; i++) {
                // Each panel must start exactly where the previous one ends horizontally, so the
                // four sit in one row in seat order.
                if (i > 0)
                    assertEquals(panels.get(i - 1).getX() + panels.get(i - 1).getWidth(), panels.get(i).getX(), "side by side");
                // The name label is the first label with text in a panel; card slots are the
                // labels without text.
                assertEquals("Agent " + (i + 1), find(panels.get(i), JLabel.class).stream()
                        .filter(l -> !l.getText().isEmpty()).findFirst().get().getText());
                for (JLabel card : cardLabels(panels.get(i))) {
                    assertNotNull(card.getIcon());
                }
                dealt.addAll(agents.get(i).getHand());
            }
            // Sixteen distinct cards over four hands means the deal used the whole deck with no
            // card twice, which rests on Card being a record with value equality.
            assertEquals(16, dealt.size());
        });
    }

    @Test
    void nextPassesOneCardToTheNextAgentAndMarksIt() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            List<List<Card>> before = new ArrayList<>();
            for (Agent a : agents) {
                // Hands are live lists that passCard and receiveCard change, so a copy is needed
                // to compare before and after.
                before.add(new ArrayList<>(a.getHand()));
            }

            next();

            for (int i = 0; i < 4; i++) {
                // The ring wraps: for i = 3 the receiver is agent 0.
                int next = (i + 1) % 4;
                Agent receiver = agents.get(next);
                Card passed = receiver.getReceivedCard();
                assertTrue(before.get(i).contains(passed));
                // The receiver keeps three of its cards in their order, and the card it got goes last.
                List<Card> kept = new ArrayList<>(before.get(next));
                // retainAll keeps the order of the before list, so the receiver's three old cards
                // can be compared in place.
                kept.retainAll(receiver.getHand());
                assertEquals(3, kept.size());
                kept.add(passed);
                assertEquals(kept, receiver.getHand());

                List<JLabel> cards = cardLabels(panels().get(next));
                for (int slot = 0; slot < 4; slot++) {
                    // Only slot 3, where the newly received card sits, may carry a border.
                    assertEquals(slot == 3, cards.get(slot).getBorder() != null, "border on slot " + slot);
                }
            }
        });
    }

    @Test
    void eachRoundAddsWhatTheAgentCollectsPassesAndReceives() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            next();
            for (int i = 0; i < 4; i++) {
                String thoughts = find(panels().get(i), JTextArea.class).get(0).getText();
                Card passed = agents.get((i + 1) % 4).getReceivedCard();
                Card received = agents.get(i).getReceivedCard();
                // Agent numbers are one-based: for i = 0 the agent passes to Agent 2 and receives
                // from Agent 4, since (0 + 3) % 4 + 1 = 4. After one round the thoughts must match
                // this text in full.
                assertTrue(thoughts.matches("I collect (diamonds|clubs|hearts|spades)\\.\n"
                        + "I pass the " + passed + " to Agent " + ((i + 1) % 4 + 1) + "\\.\n"
                        + "I received the " + received + " from Agent " + ((i + 3) % 4 + 1) + "\\.\n\n"), thoughts);
            }
        });
    }

    @Test
    void theFirstAgentWithOneSuitWinsAndTheGameStops() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Component overlay = window.getGlassPane();
            // The glass pane showing is taken as the sign of a winner; the 1000-round cap keeps
            // the test from running forever.
            for (int round = 0; round < 1000 && !overlay.isVisible(); round++) {
                next();
            }
            assertTrue(overlay.isVisible(), "no winner in 1000 rounds");

            // The winner is found from the hands alone, first in seat order, matching how Table
            // picks it.
            Agent winner = agents.stream().filter(a -> a.getHand().stream().map(Card::suit).distinct().count() == 1)
                    .findFirst().get();
            assertEquals(winner + " has won", find((Container) overlay, JLabel.class).get(0).getText());

            List<Card> hand = new ArrayList<>(winner.getHand());
            // A single mouse release at (5, 5) on the overlay is expected to hide it.
            overlay.dispatchEvent(new MouseEvent(overlay, MouseEvent.MOUSE_RELEASED, 0, 0, 5, 5, 1, false));
            assertFalse(overlay.isVisible());
            next();
            // Once a winner is set, playRound returns at once, so a further Next must leave the
            // winner's hand as it was.
            assertEquals(hand, winner.getHand());
            assertFalse(overlay.isVisible());
        });
    }

    @Test
    void beliefBarsShowTheSuitSharesOfTheHand() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            next();
            for (int i = 0; i < 4; i++) {
                List<JProgressBar> bars = find(panels().get(i), JProgressBar.class);
                for (Card.Suit suit : Card.Suit.values()) {
                    long held = agents.get(i).getHand().stream().filter(c -> c.suit() == suit).count();
                    // With four cards a suit's belief is count * 100 / 4, so three hearts give 75;
                    // bars are read in suit ordinal order, diamonds first.
                    assertEquals(held * 25, bars.get(suit.ordinal()).getValue(), suit.toString());
                }
            }
        });
    }

    private void next() {
        // doClick runs the button's listeners at once on the calling thread, here the event
        // thread.
        nextButton().doClick();
    }

    private JButton nextButton() {
        return find(window.getContentPane(), JButton.class).stream().filter(b -> b.getText().equals("Next")).findFirst().get();
    }

    /** The four agent panels, in seat order. */
    private List<Container> panels() {
        List<Container> panels = new ArrayList<>();
        // The agent panels are taken to be the children of the content pane's first component.
        for (Component c : ((Container) window.getContentPane().getComponent(0)).getComponents()) {
            panels.add((Container) c);
        }
        return panels;
    }

    /** Card slots are the labels without text. */
    private static List<JLabel> cardLabels(Container panel) {
        return find(panel, JLabel.class).stream().filter(l -> l.getText().isEmpty()).toList();
    }

    /**
     * Searches depth first, a parent before its children, so results follow the order of the
     * component tree.
     */
    private static <T extends JComponent> List<T> find(Container root, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c))
                found.add(type.cast(c));
            if (c instanceof Container container)
                found.addAll(find(container, type));
        }
        return found;
    }
}
