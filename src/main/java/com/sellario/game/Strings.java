/*
 * Lazily created singleton holding the game's display texts.
 */
package com.sellario.game;

public final class Strings {
    private static Strings instance;

    /**
     * The texts are public and not final, so a caller that replaces one changes it for every later
     * reader of the singleton.
     */
    public String pauseLabel = "Pause";
    public String levelLabel = "Level";
    public String scoreLabel = "Score";

    public String noMovesMessage = "NO MOVES LEFT";
    public String goodJobMessage = "GOOD JOB!!";
    public String leaveConfirm = "Really want to leave ?";
    /**
     * An embedded newline splits the text over two lines; sharePrompt uses two.
     */
    public String reviewPrompt = "Enjoying the game?\nLeave us a nice review!";

    public String sharePrompt = "Would you like to Share\n this game with your\n friends?";

    /**
     * Three hint texts, read by index.
     */
    public String[] hintTexts = {"Vertical and Horizontal Lines and Diagonals clears off!!", "Vertical and Horizontal Lines off!!", "Only Horizontal Lines clears off!!"};

    public String moreGamesLabel = "More Games";
    public String comingSoonLabel = "Coming Soon";
    public String funMessage = "Fun on it's way home!";

    public String choicePrompt = "MAKE A CHOICE";
    public String unlockMessage = "Make 150 score to unlock this GIFT!";

    /**
     * Four power-up hints; the last two hold the same text.
     */
    public String[] powerUpHints = {"Horizontal Lines that will clear off!", "Vertical Lines that will clear off!", "Diagonals that will clear off!", "Diagonals that will clear off!"};

    private Strings() { }

    public static Strings getInstance() {
        if (instance == null) {
            instance = new Strings();
        }

        return instance;
    }
}
