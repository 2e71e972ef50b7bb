/*
 * A stand-in for the DrawingPanel class that SudokuGUI was written against:
 * a window that shows an off-screen image, with only the members SudokuGUI calls.
 */
package jalreTra;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A window showing an image that is drawn into through getGraphics,
 * and redrawn on the screen regularly so that what is drawn appears.
 */
public class DrawingPanel {
    private final int REPAINT_DELAY = 50;

    private final JFrame _frame = new JFrame("Sudoku Solver");
    private BufferedImage _image = null;
    private Graphics _graphics = null;
    private final JPanel _panel = new JPanel() {
        @Override
        protected void paintComponent(Graphics g) {
            g.drawImage(_image, 0, 0, null);
        }
    };

    /**
     * Opens a window showing a white image of the given size;
     * closing the window ends the program
     * @param width the image's width
     * @param height the image's height
     */
    public DrawingPanel(int width, int height) {
        _frame.add(_panel);
        setSize(width, height);
        _frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        _frame.setResizable(false);
        _frame.setVisible(true);
        new Timer(REPAINT_DELAY, e -> _panel.repaint()).start();
    }

    /**
     * Gives the graphics that draw into the shown image
     * @return the image's graphics
     */
    public Graphics getGraphics() {
        return _graphics;
    }

    /**
     * Fills the image white, without asking for a repaint
     */
    public void clearWithoutRepaint() {
        _graphics.setColor(Color.WHITE);
        _graphics.fillRect(0, 0, _image.getWidth(), _image.getHeight());
    }

    /**
     * Gives the image and the window a new size, the image white
     * @param width the new width
     * @param height the new height
     */
    public void setSize(int width, int height) {
        _image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        _graphics = _image.getGraphics();
        clearWithoutRepaint();
        _panel.setPreferredSize(new Dimension(width, height));
        _frame.pack();
    }

    /**
     * Lets key presses in the window reach the given listener
     * @param listener the listener of the key presses
     */
    public void addKeyListener(KeyListener listener) {
        _frame.addKeyListener(listener);
    }
}
