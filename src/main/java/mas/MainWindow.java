/*
 * Main frame with the four agents' views side by side, a Next button that plays one round of the
 * table, and a full-frame overlay that announces a winner. The constructor builds four
 * AgentWindows and moves each one's content pane into agentsPanel. setTable registers this frame
 * as the table's listener and binds agents to views by index. Table callbacks then either rebind
 * the views or show the overlay, and a click on the overlay hides it.
 */
package mas;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

public class MainWindow extends JFrame implements Table.Listener {

    /**
     * The table that Next plays. It is set in the constructor and replaced by setTable.
     */
    private Table table;
    private List<AgentWindow> windows;

    public MainWindow(Table t) {
        initComponents();
        initOverlay();

        table = t;

        // Replaces the size that pack gave in initComponents.
        setSize(1300, 900);

        windows = new ArrayList<AgentWindow>();
        // The number of views is fixed at four, whatever the table holds.
        for (int i = 0; i < 4; i++) {
            AgentWindow w = new AgentWindow();
            windows.add(w);
            // Only the content pane is placed in this frame; the AgentWindow frame itself is not
            // made visible here.
            agentsPanel.add(w.getContentPane());
            // The AgentWindow gets an empty pane in its place; otherwise its own root pane, still
            // holding the moved pane, lays it out again at the AgentWindow's packed size.
            w.setContentPane(new JPanel());
        }
    }

    public void setTable(Table t) {
        table = t;
        // Registration happens on every call, including calls through tableChanged.
        t.addListener(this);

        List<Agent> agents = t.getAgents();

        // With assertions disabled, a fifth agent instead makes windows.get throw
        // IndexOutOfBoundsException. With fewer than four agents, the remaining views keep
        // whatever they showed before.
        assert(agents.size() <= windows.size()) : "There are not enough windows for all these agents";

        for (int i = 0; i < agents.size(); i++) {
            // setAgent detaches the view from its previous agent, so rebinding on each table
            // change does not leave old listeners behind.
            windows.get(i).setAgent(agents.get(i));
        }
    }

    @Override
    public void tableChanged(Table table) {
        // Any table change rebinds all views to the table's current agents.
        setTable(table);
    }

    @Override
    public void tableHasWinner(Table table, Agent winner) {
        // The winner's text comes from the agent's toString.
        overlayText.setText(winner + " has won");
        this.overlay.setVisible(true);
    }

    private void initOverlay() {
        // As the glass pane, the overlay covers the whole frame when visible. Because it has a
        // mouse listener, it receives the clicks, so the Next button underneath cannot be pressed
        // until the overlay is dismissed.
        this.setGlassPane(overlay);

        this.overlay.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseReleased(MouseEvent me) {
                MainWindow.this.overlay.setVisible(false);
            }
        });
    }

    private void initComponents() {

        this.overlay = new JPanel();
        this.overlayText = new JLabel();
        this.overlayHint = new JLabel();
        this.agentsPanel = new JPanel();
        this.nextButton = new JButton();

        this.overlayText.setFont(new Font("Lucida Grande", Font.PLAIN, 36));
        this.overlayText.setHorizontalAlignment(SwingConstants.CENTER);
        this.overlayText.setText("Agent X has won");

        this.overlayHint.setHorizontalAlignment(SwingConstants.CENTER);
        this.overlayHint.setText("Click to continue");
        this.overlayHint.setVerticalAlignment(SwingConstants.TOP);
        // Setting these to null drops any fixed sizes, so the label reports its computed ones.
        this.overlayHint.setMaximumSize(null);
        this.overlayHint.setMinimumSize(null);

        GroupLayout overlayLayout = new GroupLayout(this.overlay);
        this.overlay.setLayout(overlayLayout);
        overlayLayout.setHorizontalGroup(
            overlayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(overlayLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(overlayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.overlayText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(this.overlayHint, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                )
                .addContainerGap())
        );
        // The hint has a fixed height of 243 pixels and the winner text takes the remaining height
        // above it.
        overlayLayout.setVerticalGroup(
            overlayLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(overlayLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.overlayText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(this.overlayHint, GroupLayout.PREFERRED_SIZE, 243, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("Ezelen");

        // One row with as many columns as panes added, so the four agent views share the width
        // equally.
        this.agentsPanel.setLayout(new GridLayout(1, 0));

        this.nextButton.setText("Next");
        this.nextButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                MainWindow.this.nextButtonActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The button sits at its preferred width at the left, and the stretchable gap to its right
        // absorbs the extra width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(this.agentsPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.nextButton)
                        .addGap(0, 227, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(this.agentsPanel, GroupLayout.DEFAULT_SIZE, 310, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.nextButton)
                .addContainerGap())
        );

        pack();
    }

    private void nextButtonActionPerformed(ActionEvent evt) {
        // The round's effects reach this frame only through the Table.Listener callbacks.
        table.playRound();
    }

    private JPanel agentsPanel;
    private JButton nextButton;
    private JPanel overlay;
    private JLabel overlayHint;
    private JLabel overlayText;

}
