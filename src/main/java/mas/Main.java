package mas;

import javax.swing.SwingUtilities;

/**
 * Starts the game: a freshly dealt table in the main window, built on the Swing event thread.
 */
public class Main {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                open(new Table());
            }
        });
    }

    static MainWindow open(Table table) {
        MainWindow window = new MainWindow(table);
        // The constructor only stores the table; setTable listens to it and binds the agents.
        window.setTable(table);
        window.setVisible(true);
        return window;
    }
}
