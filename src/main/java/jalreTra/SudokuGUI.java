package jalreTra;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

/**
 * A basic GUI implementation for the Sudoku game board,
 * It is aimed at visualization of the solving process
 * of the SudokuSolver class.
 * It provides basic onboard visualization of its functions and working.
 */
public class SudokuGUI implements KeyListener {
    private final int CANVAS_BORDER = 50;
    private final int CELL_BORDER = 2;
    private final int CELL_WIDTH = 56;
    private final int CELL_HEIGHT = 56;
    private final int SEP_BORDER = 2;

    private final Color _lightEdgeColor = new Color(240, 240, 240);
    private final Color _darkEdgeColor = new Color(200, 200, 200);
    private final Color _separatorColor = new Color(0, 0, 0);
    private final Color _textColor = new Color(24, 24, 186);
    private final Color _labelsColor = new Color(64, 0, 64);
    private final Font _textFont = new Font("Arial", Font.BOLD, 36);
    private final Font _labelsFont = new Font("Calibri", Font.PLAIN, 20);
    private final String[] _labels = new String[]{"Press:", "[S] for next Step", "[C] to Continue", "[Q] to Quit"};

    private DrawingPanel _drawingPanel = null;
    private int[][] _board = null;
    private Color[][] _shadeMask = null;
    private KeyEvent _keyEvent = null;
    private Object _keySync = new Object();

    /**
     * Gives the x origin in the graphic panel of a specified cell
     * @param row the cell's row
     * @param col the cell's column
     * @return the x origin of the specified cell
     */
    private int getXOrig(int row, int col) {
        // Each completed 3-cell block adds one separator. For col 4: 50 + 4*56 + 1*2 = 276.
        return CANVAS_BORDER + col * CELL_WIDTH + (col / 3) * SEP_BORDER;
    }

    /**
     * Gives the y origin in the graphic panel of a specified cell
     * @param row the cell's row
     * @param col the cell's column
     * @return the y origin of the specified cell
     */
    private int getYOrig(int row, int col) {
        return CANVAS_BORDER + row * CELL_HEIGHT + (row / 3) * SEP_BORDER;
    }

    /**
     * Shades all non-empty cells in the board rendered with the given color
     * @param board the board to render colored
     * @param color the color to use
     */
    public void draw(int[][] board, Color color) {
        // A new mask is made on every call, and it stays in place for later draw(board) calls.
        // Only non-zero cells get the color.
        _shadeMask = new Color[board.length][board[0].length];
        for (int r = 0; r < board.length; ++r)
            for (int c = 0; c < board[r].length; ++c)
                if (board[r][c] != 0) _shadeMask[r][c] = color;
        draw(board);
    }

    /**
     * Draws a graphic view of the board inside a drawing panel,
     * if this is the first time a board is being drawn then
     * it also creates the drawing panel.
     * After drawing, it waits for a key press (see checkKeySync)
     * unless the 'Continue' key was pressed last.
     * If the given board is the one currently drawn, the frame, the cell
     * borders and the labels are not redrawn, only the cells' contents.
     * @param board the board to render
     */
    public void draw(int[][] board) {
        // This is a reference check, so changing the same array in place only rewrites cell
        // contents. A new array redraws the frame, the borders and the labels.
        if (board != _board) {
            _board = board;
            // The board is expected to be non-empty with sides that are multiples of 3. For 9x9:
            // 2*50 + 9*56 + 2*2 = 608 pixels.
            int boardWidth = 2 * CANVAS_BORDER + _board.length * CELL_WIDTH + ((_board.length / 3) - 1) * SEP_BORDER;
            int boardHeight = 2 * CANVAS_BORDER + _board[0].length * CELL_HEIGHT + ((_board[0].length / 3) - 1) * SEP_BORDER;
            if (_drawingPanel == null) {
                _drawingPanel = new DrawingPanel(boardWidth, boardHeight);
                _drawingPanel.addKeyListener(this);
            } else {
                _drawingPanel.clearWithoutRepaint();
                _drawingPanel.setSize(boardWidth, boardHeight);
            }
            drawFrame(boardWidth, boardHeight);
            for (int r = 0; r < _board.length; ++r)
                for (int c = 0; c < _board[r].length; ++c)
                    drawCell(r, c);
            writeLabels();
        }
        for (int r = 0; r < _board.length; ++r)
            for (int c = 0; c < _board[r].length; ++c)
                writeCell(r, c);
        checkKeySync();
    }

    /**
     * Clears the _keyEvent field, so that the next draw
     * waits for a key press again
     */
    public void pause() {
        synchronized (_keySync) {
            _keyEvent = null;
        }
    }

    /**
     * Waits on the _keySync object for a key press,
     * unless the last key pressed was the 'Continue' key
     */
    private void checkKeySync() {
        synchronized (_keySync) {
            // A null event counts as a Step, so the first draw, and every draw after pause(),
            // waits. The key code is cast to a char because the KeyEvent letter codes equal the
            // uppercase ASCII letters (VK_C is 'C').
            char keyChar = _keyEvent == null ? 'S' : ((char) _keyEvent.getKeyCode());
            //unless the 'Continue' key was pressed, await on the keySync
            if (keyChar != 'C') {
                try {
                    // Blocks the drawing thread until keyPressed() calls notify() on the event
                    // thread.
                    _keySync.wait();
                } catch (InterruptedException e) {
                    // An interrupt only prints its message, and draw returns without a key press.
                    System.out.println(e.getMessage());
                }
            }
        }
    }

    /**
     * Creates the bold separation lines between the 3x3 inner squares
     * @param boardWidth the width of the correlating graphic view
     * @param boardHeight the height of the correlating graphic view
     */
    private void drawFrame(int boardWidth, int boardHeight) {
        Graphics g = _drawingPanel.getGraphics();
        g.setColor(_separatorColor);
        // The lines start 2 pixels before the first cell, so each separator sits in the gap just
        // before a block.
        int xOrig = CANVAS_BORDER - CELL_BORDER;
        int yOrig = xOrig;
        int width = _board[0].length * CELL_WIDTH + ((_board[0].length / 3) + 1) * SEP_BORDER;
        int height = _board.length * CELL_HEIGHT + ((_board.length / 3) + 1) * SEP_BORDER;
        // For 9 rows, r = 0, 3, 6, 9 draws 4 lines at y = 48, 218, 388, 558, each 170 apart. The
        // cell at row 3 starts at 220, just after the second line.
        for (int r = 0; r <= _board.length; r += 3) {
            g.fillRect(xOrig, yOrig, width, SEP_BORDER);
            yOrig += 3 * CELL_HEIGHT + SEP_BORDER;
        }
        yOrig = CANVAS_BORDER - CELL_BORDER;
        for (int c = 0; c <= _board[0].length; c += 3) {
            g.fillRect(xOrig, yOrig, SEP_BORDER, height);
            xOrig += 3 * CELL_WIDTH + SEP_BORDER;
        }
    }

    /**
     * Creates the bordering lines of an existing cell
     * @param row the row of the cell to border
     * @param col the column of the cell to border
     */
    private void drawCell(int row, int col) {
        //calculate cell's origin
        int xOrigin = getXOrig(row, col);
        int yOrigin = getYOrig(row, col);
        //draw cell's borders:
        //left edge
        Graphics g = _drawingPanel.getGraphics();
        g.setColor(_darkEdgeColor);
        g.fillRect(xOrigin, yOrigin, CELL_BORDER, CELL_HEIGHT);
        //top edge
        g.fillRect(xOrigin, yOrigin, CELL_WIDTH, CELL_BORDER);
        //right edge
        g.setColor(_lightEdgeColor);
        // The right edge starts below the top edge, so the dark top-right corner is not painted
        // over.
        g.fillRect(xOrigin + CELL_WIDTH - CELL_BORDER, yOrigin + CELL_BORDER, CELL_BORDER, CELL_HEIGHT - CELL_BORDER);
        //bottom edge
        g.fillRect(xOrigin + CELL_BORDER, yOrigin + CELL_HEIGHT - CELL_BORDER, CELL_WIDTH - CELL_BORDER, CELL_BORDER);
    }

    /**
     * Creates the drawing panel's label region according to the pre-defined instructions
     * which include pressable keys and their functionalities
     */
    private void writeLabels() {
        Graphics g = _drawingPanel.getGraphics();
        g.setColor(_labelsColor);
        g.setFont(_labelsFont);
        int xOffset = 0;
        for (String label : _labels) {
            g.drawString(label, CANVAS_BORDER / 2 + xOffset, CANVAS_BORDER / 2);
            // Each label takes about 10 pixels per character plus a 20-pixel gap. For "Press:":
            // 6*10 + 20 = 80.
            xOffset += (label.length() * 10) + 20;
        }
    }

    /**
     * Fills an existing cell and writes its value inside it.
     * If the cell is empty no value is written
     * @param row the cell's row
     * @param col the cell's column
     */
    private void writeCell(int row, int col) {
        //calculate cell's origin
        int xOrigin = getXOrig(row, col);
        int yOrigin = getYOrig(row, col);
        //fill the cell with its shade color, or white if it has none
        Graphics g = _drawingPanel.getGraphics();
        // The board value is checked again, so a shaded cell that later became 0 is painted white.
        if ((_shadeMask != null) && (_shadeMask[row][col] != null) && (_board[row][col] != 0))
            g.setColor(_shadeMask[row][col]);
        else
            g.setColor(Color.WHITE);
        // Only the 52x52 inside of the cell is filled, so its border lines stay visible.
        g.fillRect(xOrigin + CELL_BORDER, yOrigin + CELL_BORDER, CELL_WIDTH - 2 * CELL_BORDER, CELL_HEIGHT - 2 * CELL_BORDER);
        //draw cell's content
        g.setColor(_textColor);
        g.setFont(_textFont);
        //draw the value if it's not zero
        if (_board[row][col] != 0)
            g.drawString(Integer.toString(_board[row][col]), xOrigin + 18, yOrigin + 37);
    }

    @Override
    public void keyPressed(KeyEvent keyEvent) {
        synchronized (_keySync) {
            switch (keyEvent.getKeyCode()) {
                case KeyEvent.VK_C:
                case KeyEvent.VK_S: {
                    // The event is kept, so after C every later draw skips the wait until pause()
                    // clears it.
                    _keyEvent = keyEvent;
                    _keySync.notify();
                    break;
                }
                case KeyEvent.VK_Q: {
                    // Q ends the whole JVM at once, even while a draw is waiting.
                    System.exit(0);
                    break;
                }
            }
        }
    }

    @Override
    public void keyReleased(KeyEvent keyEvent) {
    }

    @Override
    public void keyTyped(KeyEvent keyEvent) {
    }
}
