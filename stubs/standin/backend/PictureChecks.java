/*
 * Stand-in for the app's backend server: the picture checks (captcha) that the app shows before a
 * text code is sent again to a phone that entered wrong codes. Each picture asks for a sum,
 * "a+b=?", drawn as a PNG; a right answer gives a one-time token (aqm) for the next send.
 */
package standin.backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public final class PictureChecks {

    /** The characters a question uses, each drawn on a 3 x 5 grid, row by row. */
    private static final String CHARACTERS = "0123456789+=?";
    private static final String[] GRIDS = {
            "111101101101111", "010110010010111", "111001111100111", "111001111001111", "101101111001001",
            "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111",
            "000010111010000", "000111000111000", "111001011000010",
    };
    private static final int CELL = 6;

    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> questions = new ConcurrentHashMap<>();
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();

    /** The question that the picture with this id shows, made the first time it is asked for. */
    public String question(String id) {
        return questions.computeIfAbsent(id, k -> random.nextInt(10) + "+" + random.nextInt(10) + "=?");
    }

    /** The picture with this id: its question in dark cells on a light ground. */
    byte[] png(String id) throws IOException {
        String question = question(id);
        BufferedImage image = new BufferedImage((question.length() * 4 + 1) * CELL, 7 * CELL, BufferedImage.TYPE_INT_RGB);
        Graphics2D pen = image.createGraphics();
        pen.setColor(new Color(0xF2F2F2));
        pen.fillRect(0, 0, image.getWidth(), image.getHeight());
        pen.setColor(new Color(0x1F3A93));
        for (int i = 0; i < question.length(); i++) {
            String grid = GRIDS[CHARACTERS.indexOf(question.charAt(i))];
            for (int cell = 0; cell < grid.length(); cell++) {
                if (grid.charAt(cell) == '1') {
                    pen.fillRect((i * 4 + 1 + cell % 3) * CELL, (1 + cell / 3) * CELL, CELL, CELL);
                }
            }
        }
        pen.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Answers the picture once: the token for the next send if the sum is right, else null. */
    String answer(String id, String result) {
        String question = id == null ? null : questions.remove(id);
        if (question == null || !String.valueOf((question.charAt(0) - '0') + (question.charAt(2) - '0')).equals(result)) {
            return null;
        }
        String token = id + "-" + random.nextInt(1000000);
        tokens.add(token);
        return token;
    }

    /** Uses up a token that a right answer gave. */
    boolean takeToken(String token) {
        return token != null && tokens.remove(token);
    }
}
