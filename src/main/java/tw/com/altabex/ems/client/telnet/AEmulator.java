/*
 * Keeps a fixed rows-by-cols character grid and a cursor, runs each received character through a
 * small state machine (plain text, after ESC, inside ESC [) and repaints. Keystrokes become bytes
 * written to the stream set by setOutputStream(), and are dropped while none is set. Grid and
 * cursor are guarded by the component's monitor, because putBytes and putString can run on a
 * reader thread while paintComponent runs on the event thread.
 */
package tw.com.altabex.ems.client.telnet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import javax.swing.JComponent;

/**
 * A character terminal (VT100 subset): shows the text the host sends and sends what is typed to
 * the output stream. Understood: CR, LF, BS, TAB, BEL and the ESC [ sequences for cursor moves
 * (A B C D H f) and erasing (J K); other escape sequences (colours, modes) are skipped.
 */
public class AEmulator extends JComponent {

    private int rows;

    private int cols;

    /**
     * Indexed screen[row][col]; scrolling moves the row arrays rather than copying characters, so
     * a row array can change index.
     */
    private char[][] screen;

    private int row = 0;

    /**
     * Can equal cols after a write in the last column; the wrap happens only when the next
     * printable character arrives, which is why drawing and erasing clamp it with Math.min(col,
     * cols - 1).
     */
    private int col = 0;

    private OutputStream out = null;

    /**
     * 0 text, 1 after ESC, 2 inside ESC [ ... (parameters in csi).
     */
    private int escape = 0;

    private StringBuffer csi = new StringBuffer();

    public AEmulator() {
        this(24, 80);
    }

    public AEmulator(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        screen = new char[rows][cols];
        erase(0, 0, rows - 1, cols - 1);
        setFont(new Font("Monospaced", Font.PLAIN, 12));
        setBackground(Color.black);
        setForeground(Color.lightGray);
        setOpaque(true);
        setFocusable(true);
        // TAB goes to the host, not to the next component
        setFocusTraversalKeysEnabled(false);
        addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
            }
        });
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent e) {
                char c = e.getKeyChar();
                // Enter sends CR LF as the line end.
                if (c == '\n') {
                    send("\r\n");
                } else if (c != KeyEvent.CHAR_UNDEFINED) {
                    send(String.valueOf(c));
                }
            }

            public void keyPressed(KeyEvent e) {
                String key = null;
                // Arrow keys produce no typed character, so they are caught here and sent as the
                // VT100 cursor sequences.
                switch (e.getKeyCode()) {
                    case KeyEvent.VK_UP: key = "\033[A"; break;
                    case KeyEvent.VK_DOWN: key = "\033[B"; break;
                    case KeyEvent.VK_RIGHT: key = "\033[C"; break;
                    case KeyEvent.VK_LEFT: key = "\033[D"; break;
                    default: return;
                }
                send(key);
            }
        });
    }

    /**
     * Where typed keys go (the host connection); null drops them.
     */
    public void setOutputStream(OutputStream out) {
        this.out = out;
    }

    /**
     * Sends text to the host as if typed.
     */
    public void send(String text) {
        OutputStream o = out;
        if (o == null) {
            return;
        }
        try {
            // ISO-8859-1 turns each char below 256 into one byte, matching putBytes, which shows
            // one byte as one character.
            o.write(text.getBytes("ISO-8859-1"));
            o.flush();
        } catch (IOException ex) {
            // A write failure is shown on the screen instead of thrown, since send is called from
            // key listeners.
            putString("\r\n[" + ex.getMessage() + "]\r\n");
        }
    }

    /**
     * Shows bytes received from the host (one byte a character).
     */
    public void putBytes(byte[] b, int off, int len) {
        synchronized (this) {
            for (int i = off; i < off + len; i++) {
                // Masking with 0xff keeps bytes above 127 from becoming sign-extended chars.
                putChar((char) (b[i] & 0xff));
            }
        }
        repaint();
    }

    public void putString(String s) {
        synchronized (this) {
            for (int i = 0; i < s.length(); i++) {
                putChar(s.charAt(i));
            }
        }
        repaint();
    }

    private void putChar(char c) {
        if (escape == 1) {
            // Only ESC [ starts a parameterised sequence; any other character after ESC ends the
            // sequence and is dropped.
            escape = c == '[' ? 2 : 0;
            csi.setLength(0);
            return;
        }
        if (escape == 2) {
            // Parameters are digits, ';' and the private-mode '?'; the first other character is
            // the command, so ESC [ 2 J collects "2" and then runs J.
            if ((c >= '0' && c <= '9') || c == ';' || c == '?') {
                csi.append(c);
            } else {
                escape = 0;
                control(c);
            }
            return;
        }
        switch (c) {
            case 27: escape = 1; break;
            case '\r': col = 0; break;
            case '\n': lineFeed(); break;
            case '\b': if (col > 0) col--; break;
            // Moves to the next multiple of 8 but never past the last column: on 80 columns col 5
            // goes to 8 and col 77 to 79.
            case '\t': col = Math.min(cols - 1, (col / 8 + 1) * 8); break;
            case 7: Toolkit.getDefaultToolkit().beep(); break;
            default:
                // Other control characters are ignored and take no cell.
                if (c < 32) {
                    break;
                }
                // A character after a write in the last column wraps to the start of the next
                // line, scrolling if at the bottom.
                if (col >= cols) {
                    col = 0;
                    lineFeed();
                }
                screen[row][col++] = c;
        }
    }

    private void lineFeed() {
        if (row < rows - 1) {
            row++;
            return;
        }
        // At the bottom row, shifts the row arrays up one and reuses the old top row, blanked, as
        // the new bottom line, so no array is allocated.
        char[] first = screen[0];
        System.arraycopy(screen, 1, screen, 0, rows - 1);
        screen[rows - 1] = first;
        Arrays.fill(first, ' ');
    }

    /**
     * Runs the ESC [ params c sequence.
     */
    private void control(char c) {
        // Dropping '?' lets private-mode sequences parse as plain numbers; an empty csi splits
        // into one empty part, which param treats as missing.
        String[] p = csi.toString().replace("?", "").split(";");
        int n1 = param(p, 0, 1);
        switch (c) {
            case 'A': row = Math.max(0, row - n1); break;
            case 'B': row = Math.min(rows - 1, row + n1); break;
            case 'C': col = Math.min(cols - 1, col + n1); break;
            case 'D': col = Math.max(0, col - n1); break;
            case 'H':
            case 'f':
                // Positions are 1-based in the sequence and 0-based here: ESC [ 5 ; 10 H goes to
                // row 4, column 9, and zero or missing values give the top-left corner.
                row = Math.min(rows - 1, Math.max(0, n1 - 1));
                col = Math.min(cols - 1, Math.max(0, param(p, 1, 1) - 1));
                break;
            case 'J':
                // 0 or missing erases from the cursor to the end of the screen, 1 from the start
                // to the cursor, 2 the whole screen.
                int j = param(p, 0, 0);
                if (j == 2) {
                    erase(0, 0, rows - 1, cols - 1);
                } else if (j == 1) {
                    erase(0, 0, row, Math.min(col, cols - 1));
                } else {
                    erase(row, Math.min(col, cols - 1), rows - 1, cols - 1);
                }
                break;
            case 'K':
                int k = param(p, 0, 0);
                int c0 = Math.min(col, cols - 1);
                if (k == 2) {
                    Arrays.fill(screen[row], ' ');
                } else if (k == 1) {
                    Arrays.fill(screen[row], 0, c0 + 1, ' ');
                } else {
                    Arrays.fill(screen[row], c0, cols, ' ');
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns missing for an absent, empty or non-numeric part, so ESC [ ; 5 H takes row 1.
     */
    private static int param(String[] p, int i, int missing) {
        try {
            return i < p.length && p[i].length() > 0 ? Integer.parseInt(p[i]) : missing;
        } catch (NumberFormatException ex) {
            return missing;
        }
    }

    /**
     * Blanks from (r0, c0) to (r1, c1) in reading order.
     */
    private void erase(int r0, int c0, int r1, int c1) {
        for (int r = r0; r <= r1; r++) {
            // The first row starts at c0 and the last ends at c1 inclusive; rows between are
            // blanked whole.
            Arrays.fill(screen[r], r == r0 ? c0 : 0, r == r1 ? c1 + 1 : cols, ' ');
        }
    }

    public Dimension getPreferredSize() {
        FontMetrics fm = getFontMetrics(getFont());
        // One cell is the width of 'M' in the monospaced font, with a 2-pixel margin on each side.
        return new Dimension(cols * fm.charWidth('M') + 4, rows * fm.getHeight() + 4);
    }

    protected void paintComponent(Graphics g) {
        FontMetrics fm = g.getFontMetrics(getFont());
        int w = fm.charWidth('M');
        int h = fm.getHeight();
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setFont(getFont());
        synchronized (this) {
            g.setColor(getForeground());
            for (int r = 0; r < rows; r++) {
                g.drawChars(screen[r], 0, cols, 2, 2 + r * h + fm.getAscent());
            }
            // block cursor
            g.setXORMode(getBackground());
            g.fillRect(2 + Math.min(col, cols - 1) * w, 2 + row * h, w, h);
            g.setPaintMode();
        }
    }
}
