// Part of the backend stand-in (stands in for the picture host of the school app's server): the
// pictures the seed names (slides, article and post images, icons). Their addresses point at the
// backend itself, and each path answers a small PNG of one solid colour, a colour per path.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

final class Pictures {
    /** How the seed's picture addresses begin; Store puts the backend's PATH in its place. */
    static final String SEED_PREFIX = "https://img.example/";
    static final String PATH = "/img/";

    private Pictures() {
    }

    static void serve(HttpExchange exchange) throws IOException {
        // the hue follows the path, so two slides differ
        String path = exchange.getRequestURI().getPath();
        int[] pixels = new int[96 * 64];
        Arrays.fill(pixels, Color.HSBtoRGB((path.hashCode() & 0xff) / 256f, 0.4f, 0.9f));
        BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 96, 64, pixels, 0, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        exchange.sendResponseHeaders(200, png.size());
        try (OutputStream out = exchange.getResponseBody()) {
            png.writeTo(out);
        }
    }
}
