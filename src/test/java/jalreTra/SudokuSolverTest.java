package jalreTra;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import org.junit.Test;

/**
 * Tests the SudokuSolver through the SudokuGUI that shows it.
 */
public class SudokuSolverTest {
    private final SudokuGUI _gui = new SudokuGUI();

    /**
     * Presses a key in the GUI
     * @param keyCode the key's code
     */
    private void press(int keyCode) {
        // The listener is called directly, with no window event; the Canvas serves only as the
        // event's source.
        _gui.keyPressed(new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, 0, 0, keyCode, (char) keyCode));
    }

    /**
     * Draws a board in a second thread, and gives that thread half a second
     * @param board the board to draw
     * @return the drawing thread
     * @throws InterruptedException if the test is interrupted
     */
    private Thread startDrawing(int[][] board) throws InterruptedException {
        Thread drawing = new Thread(() -> _gui.draw(board));
        drawing.start();
        // join returns after 500 ms even while draw still blocks, so callers use isAlive to tell.
        drawing.join(500);
        return drawing;
    }

    /**
     * Gives a copy of a board
     * @param board the board to copy
     * @return the copy
     */
    private static int[][] copy(int[][] board) {
        int[][] copy = new int[9][];
        for (int r = 0; r < 9; ++r)
            copy[r] = board[r].clone();
        return copy;
    }

    /**
     * After C, a sample puzzle is solved: every row, column and box holds 1 to 9, the givens kept
     * @throws Exception if the puzzle cannot be read
     */
    @Test(timeout = 60000)
    public void solvesSamplePuzzle() throws Exception {
        int[][] board = SudokuSolver.readBoard("puzzles/puzzle2.txt");
        int[][] given = copy(board);
        // Pressing C first keeps the solver's many draws from waiting for S, as drawWaitsForKeys
        // checks.
        press(KeyEvent.VK_C);
        assertTrue(new SudokuSolver(board, _gui).solve());
        for (int i = 0; i < 9; ++i) {
            int row = 0, col = 0, box = 0;
            for (int j = 0; j < 9; ++j) {
                // Values 1 to 9 set bits 1 to 9, so a complete group gives 0x3FE (1022). A 0 adds
                // bit 0 and a repeat leaves a bit clear, and either one fails the check.
                row |= 1 << board[i][j];
                col |= 1 << board[j][i];
                // This maps box i, cell j to a board cell; for example, i = 5, j = 7 gives row 3 +
                // 2 = 5 and column 6 + 1 = 7.
                box |= 1 << board[i / 3 * 3 + j / 3][i % 3 * 3 + j % 3];
                if (given[i][j] != 0) assertEquals(given[i][j], board[i][j]);
            }
            assertEquals(0x3FE, row);
            assertEquals(0x3FE, col);
            assertEquals(0x3FE, box);
        }
    }

    /**
     * A puzzle whose second empty cell can take no value once the first is set
     * has no solution, and stays as given after the solver backs up
     */
    @Test(timeout = 10000)
    public void reportsNoSolution() {
        int[][] board = new int[9][9];
        // Row 0 holds 3 to 9, so (0,0) and (0,1) must take 1 and 2. The 2s in columns 0 and 1
        // block both orders, so solve fails after a single placement is undone.
        for (int c = 2; c < 9; ++c)
            board[0][c] = c + 1;
        board[4][0] = 2;
        board[7][1] = 2;
        int[][] given = copy(board);
        press(KeyEvent.VK_C);
        assertFalse(new SudokuSolver(board, _gui).solve());
        assertArrayEquals(given, board);
    }

    /**
     * draw waits until S is pressed, not after C, and again after pause
     * @throws Exception if the test is interrupted
     */
    @Test(timeout = 30000)
    public void drawWaitsForKeys() throws Exception {
        int[][] board = new int[9][9];
        press(KeyEvent.VK_C);
        _gui.draw(board);
        _gui.pause();
        Thread drawing = startDrawing(board);
        // Still running after 500 ms means draw is waiting for a key.
        assertTrue(drawing.isAlive());
        press(KeyEvent.VK_X);
        drawing.join(500);
        assertTrue(drawing.isAlive());
        press(KeyEvent.VK_S);
        drawing.join(5000);
        assertFalse(drawing.isAlive());
        // The sequence is repeated to show that pause brings the wait back each time, not only
        // once.
        press(KeyEvent.VK_C);
        _gui.draw(board);
        _gui.pause();
        drawing = startDrawing(board);
        assertTrue(drawing.isAlive());
        press(KeyEvent.VK_S);
        drawing.join(5000);
        assertFalse(drawing.isAlive());
    }
}
