/*
 * Shows one agent's name, its hand in four card slots, its beliefs as bars and its thoughts as
 * text. setAgent must be called first: it registers this window as the agent's listener, hands the
 * agent's belief model to the belief panel and draws once. Each later agentChanged callback
 * redraws every part from the agent's current state. Card images are scaled to 90 pixels high once
 * per card and kept in a cache.
 */
package mas;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.Image;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.text.DefaultCaret;

/**
 * Frame showing one agent's name, its hand in four card slots, its beliefs as bars and its thoughts
 * as text. It listens to the agent and redraws everything on each change.
 */
public class AgentWindow extends JFrame implements Agent.Listener {

    /**
     * The agent on show. It is null until setAgent runs, and every update method reads it.
     */
    private Agent agent;

    /**
     * Card icons already scaled, keyed by Card through HashMap, so Card's equals and hashCode
     * decide reuse. Nothing is ever removed.
     */
    private Map<Card, ImageIcon> iconCache = new HashMap<>();

    public AgentWindow() {
        initComponents();

        this.knowledgePage.setEditable(false);
        // NEVER_UPDATE keeps the caret where it is when setText replaces the thoughts, so the view
        // does not jump to the caret on each redraw.
        DefaultCaret caret = (DefaultCaret) this.knowledgePage.getCaret();
        caret.setUpdatePolicy(DefaultCaret.NEVER_UPDATE);
    }

    public void setAgent(Agent agent) {
        // Detach from the previous agent first; otherwise its changes would keep redrawing this
        // window.
        if (this.agent != null) {
            this.agent.removeListener(this);
        }

        this.agent = agent;
        agent.addListener(this);
        // The model has to be in place before agentChanged below, because beliefPanel.update reads
        // from it.
        this.beliefPanel.setModel(agent.getBeliefs());

        // Draw at once, so the new agent shows without waiting for its first change.
        agentChanged(agent);
    }

    @Override
    public void agentChanged(Agent agent) {
        updateName();
        updateCards();
        updateKnowledge();
        this.beliefPanel.update();
    }

    private void updateName() {
        this.agentName.setText(agent.getName());
    }

    private void updateCards() {
        // Slots follow the hand's toArray order. Only the first four cards are shown, and with
        // fewer cards the rest of the slots are blanked.
        Card cards[] = agent.getHand().toArray(new Card[0]);
        JLabel cardLabels[] = { this.card1, this.card2, this.card3, this.card4 };

        Border blueBorder = new LineBorder(Color.blue, 1, true);
        for (int i = 0; i < 4; i++) {
            // The blue rounded border marks the slot holding the card equal to getReceivedCard.
            // For example, with a three-card hand whose second card was received, slot 2 gets the
            // border and slot 4 gets neither border nor icon.
            if (cards.length > i && agent.getReceivedCard() != null && cards[i].equals(agent.getReceivedCard())) {
                cardLabels[i].setBorder(blueBorder);
            } else {
                cardLabels[i].setBorder(null);
            }

            if (cards.length > i)
                cardLabels[i].setIcon(getCardIcon(cards[i]));
            else
                cardLabels[i].setIcon(null);
        }
    }

    private void updateKnowledge() {
        this.knowledgePage.setText(agent.getThoughts());
    }

    @SuppressWarnings("SuspiciousNameCombination")
    private ImageIcon getCardIcon(Card c) {
        ImageIcon r = iconCache.get(c);
        if (r == null) {
            // A width of -1 keeps the image's aspect ratio at a height of 90, which fits the card
            // row's fixed height of 94.
            r = new ImageIcon(c.getImage().getScaledInstance(-1, 90, Image.SCALE_SMOOTH));
            iconCache.put(c, r);
        }

        return r;
    }

    /**
     * Top to bottom: the thoughts area, which takes all extra height, then the name, the card row
     * at 94 pixels and the belief panel at its preferred height.
     */
    private void initComponents() {

        this.knowledgeScrollPane = new JScrollPane();
        this.knowledgePage = new JTextArea();
        this.agentName = new JLabel();
        this.cardsPanel = new JPanel();
        this.card1 = new JLabel();
        this.card2 = new JLabel();
        this.card3 = new JLabel();
        this.card4 = new JLabel();
        this.beliefPanel = new BeliefPanel();

        this.knowledgePage.setColumns(20);
        this.knowledgePage.setRows(5);
        this.knowledgeScrollPane.setViewportView(this.knowledgePage);

        this.agentName.setHorizontalAlignment(SwingConstants.CENTER);
        this.agentName.setText("[Naam]");

        this.cardsPanel.setLayout(new GridLayout(1, 0));
        this.cardsPanel.add(this.card1);
        this.cardsPanel.add(this.card2);
        this.cardsPanel.add(this.card3);
        this.cardsPanel.add(this.card4);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.knowledgeScrollPane, GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE)
                    .addComponent(this.cardsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.agentName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.beliefPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.knowledgeScrollPane, GroupLayout.DEFAULT_SIZE, 433, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.agentName)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.cardsPanel, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.beliefPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    private JLabel agentName;
    private BeliefPanel beliefPanel;
    private JLabel card1;
    private JLabel card2;
    private JLabel card3;
    private JLabel card4;
    private JPanel cardsPanel;
    private JScrollPane knowledgeScrollPane;
    private JTextArea knowledgePage;

}
