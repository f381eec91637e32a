/*
 * Shows one labelled progress bar per suit, each filled from a BeliefModel. The panel keeps no
 * belief values of its own: setModel stores the model, and each update call reads all four suits
 * from it and writes them into the bars. The layout is a grid of four rows and three columns, with
 * names on the left, a spacer in the middle and bars on the right.
 */
package mas;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class BeliefPanel extends JPanel {

    /**
     * Null until setModel is called. Calling update before then throws a NullPointerException.
     */
    private BeliefModel model;

    public BeliefPanel() {
        initComponents();
    }

    public void setModel(BeliefModel m) {
        this.model = m;
    }

    /**
     * The bars keep JProgressBar's default range of 0 to 100, and the bar model pins values to
     * that range, so a belief of 150 shows as a full bar and -5 as an empty one.
     */
    public void update() {
        this.diamonds.setValue(model.getBelief(Card.Suit.DIAMONDS));
        this.clubs.setValue(model.getBelief(Card.Suit.CLUBS));
        this.hearts.setValue(model.getBelief(Card.Suit.HEARTS));
        this.spades.setValue(model.getBelief(Card.Suit.SPADES));
    }

    private void initComponents() {

        this.diamondsLabel = new JLabel();
        this.clubsLabel = new JLabel();
        this.heartsLabel = new JLabel();
        this.spadesLabel = new JLabel();
        // Only filler1 has width: it holds column 1 at 16 pixels, and because a grid column is as
        // wide as its widest cell, this spaces every row. The other three fillers are zero-sized
        // and only fill their cells.
        this.filler1 = new Box.Filler(new Dimension(16, 0), new Dimension(16, 0), new Dimension(16, Short.MAX_VALUE));
        this.filler2 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 0));
        this.filler3 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 0));
        this.filler4 = new Box.Filler(new Dimension(0, 0), new Dimension(0, 0), new Dimension(0, 0));
        this.diamonds = new JProgressBar();
        this.clubs = new JProgressBar();
        this.hearts = new JProgressBar();
        this.spades = new JProgressBar();

        // Each component below gets a fresh constraints object with its own cell, in column 0
        // (names), column 1 (spacers) or column 2 (bars), and rows 0 to 3 in the order diamonds,
        // clubs, hearts, spades.
        setLayout(new GridBagLayout());

        this.diamondsLabel.setText("Diamonds");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // WEST anchoring left-aligns the shorter names within the column, which is as wide as its
        // widest name.
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.diamondsLabel, gridBagConstraints);

        this.clubsLabel.setText("Clubs");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.clubsLabel, gridBagConstraints);

        this.heartsLabel.setText("Hearts");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.heartsLabel, gridBagConstraints);

        this.spadesLabel.setText("Spades");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        add(this.spadesLabel, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        add(this.filler1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        add(this.filler2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(this.filler3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        add(this.filler4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        // HORIZONTAL fill stretches each bar to the column's width. No cell has a weight, so the
        // column stays at the widest bar's preferred width and does not grow with the panel.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(this.diamonds, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(this.clubs, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(this.hearts, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        add(this.spades, gridBagConstraints);
    }

    private JProgressBar clubs;
    private JProgressBar diamonds;
    private Box.Filler filler1;
    private Box.Filler filler2;
    private Box.Filler filler3;
    private Box.Filler filler4;
    private JProgressBar hearts;
    private JLabel diamondsLabel;
    private JLabel clubsLabel;
    private JLabel heartsLabel;
    private JLabel spadesLabel;
    private JProgressBar spades;

}
