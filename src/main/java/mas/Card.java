package mas;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * One of the sixteen cards: four suits, four ranks each. Being a record, it is equal to any card
 * of the same suit and rank.
 */
public record Card(Suit suit, Rank rank) {

    public enum Suit { DIAMONDS, CLUBS, HEARTS, SPADES }

    public enum Rank { ACE, KING, QUEEN, JACK }

    /**
     * Loads the picture from the resource named after the card, such as cards/queen_of_hearts.png.
     */
    public Image getImage() {
        return new ImageIcon(Card.class.getResource("/cards/" + toString().replace(' ', '_') + ".png")).getImage();
    }

    @Override
    public String toString() {
        return rank.name().toLowerCase() + " of " + suit.name().toLowerCase();
    }
}
