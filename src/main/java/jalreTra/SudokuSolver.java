package jalreTra;

import java.awt.Color;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.Scanner;

/**
 * Solves a Sudoku board by backtracking,
 * showing each step of the solving in a SudokuGUI.
 */
public class SudokuSolver {
    private static final int SIZE = 9;
    private static final int BOX_SIZE = 3;
    private static final Color GIVEN_COLOR = new Color(220, 220, 220);

    private final int[][] _board;
    private final SudokuGUI _gui;

    /**
     * Creates a solver of the given board
     * @param board the 9x9 board to solve, 0 for an empty cell
     * @param gui the GUI that shows each step of the solving
     */
    public SudokuSolver(int[][] board, SudokuGUI gui) {
        _board = board;
        _gui = gui;
    }

    /**
     * Fills the board's empty cells by backtracking: the first empty cell
     * gets in turn each value its row, column and box do not hold.
     * Each value written and each cell cleared is drawn as one step.
     * @return true if the board was filled, false if it has no solution
     * (the board is then as it was given)
     */
    public boolean solve() {
        // Each call fills only the first empty cell in row-major order and leaves the rest to the
        // recursive call, so the depth is one level per empty cell, at most 81.
        for (int r = 0; r < SIZE; ++r)
            for (int c = 0; c < SIZE; ++c)
                if (_board[r][c] == 0) {
                    for (int value = 1; value <= SIZE; ++value)
                        if (canPlace(r, c, value)) {
                            _board[r][c] = value;
                            _gui.draw(_board);
                            if (solve()) return true;
                            // The value is undone before the next one is tried, so a false result
                            // leaves the board exactly as this call found it.
                            _board[r][c] = 0;
                            _gui.draw(_board);
                        }
                    return false;
                }
        // Reached only when no cell is 0, so a board with no empty cell returns true whatever its
        // givens hold.
        return true;
    }

    /**
     * Tells whether a value is held by neither the row, the column nor the box of a cell
     * @param row the cell's row
     * @param col the cell's column
     * @param value the value to place
     * @return true if the value may be placed in the cell
     */
    private boolean canPlace(int row, int col, int value) {
        // This is the top-left cell of the box; for example, row 7 gives 7 - 7 % 3 = 6.
        int boxRow = row - row % BOX_SIZE;
        int boxCol = col - col % BOX_SIZE;
        // One pass covers all three groups: i walks the row and the column, and i / 3, i % 3 walk
        // the box (i = 5 is offset 1, 2). The cell itself still holds 0, so it never matches.
        for (int i = 0; i < SIZE; ++i)
            if (_board[row][i] == value || _board[i][col] == value
                    || _board[boxRow + i / BOX_SIZE][boxCol + i % BOX_SIZE] == value)
                return false;
        return true;
    }

    /**
     * Reads a board from a file of 81 whitespace-separated numbers, 0 for an empty cell
     * @param fileName the file's name
     * @return the board read
     * @throws FileNotFoundException if the file cannot be opened
     */
    static int[][] readBoard(String fileName) throws FileNotFoundException {
        int[][] board = new int[SIZE][SIZE];
        // Fewer than 81 numbers, or a non-numeric entry, makes nextInt throw. Numbers past the
        // 81st are ignored, and values are not range-checked.
        try (Scanner scanner = new Scanner(new File(fileName))) {
            for (int r = 0; r < SIZE; ++r)
                for (int c = 0; c < SIZE; ++c)
                    board[r][c] = scanner.nextInt();
        }
        return board;
    }

    /**
     * Shows and solves each named puzzle file in turn in one window,
     * printing each file's result; each final board stays until a key is pressed
     * @param args the names of the puzzle files
     * @throws FileNotFoundException if a file cannot be opened
     */
    public static void main(String[] args) throws FileNotFoundException {
        SudokuGUI gui = new SudokuGUI();
        for (String fileName : args) {
            // A file that cannot be opened ends the run, and the files after it are never shown.
            int[][] board = readBoard(fileName);
            gui.draw(board, GIVEN_COLOR);
            boolean solved = new SudokuSolver(board, gui).solve();
            System.out.println(fileName + (solved ? ": solved" : ": no solution"));
            gui.pause();
            gui.draw(board);
        }
    }
}
