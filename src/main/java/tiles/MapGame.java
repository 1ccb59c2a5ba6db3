/*
 * Holds a 32 by 32 tile grid and prerenders its tiles into one 1024 by 1024 bitmap, so drawing the
 * map is a single blit. load clears that bitmap and the enemy counter, then reads a
 * comma-separated asset row by row and passes every cell to setMap. setMap either places
 * gv.player, adds an Enemy and counts it in gv.app.n, or stores the tile code and paints its image
 * from tiles.png. The player's collision checks read maps, where any nonzero value is solid.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ha.gapps.game.cricket_adventure.GameView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import sprites.Enemy;

import utilities.Util;

public class MapGame {

    public static final int wT = 32, hT = 32, grid = 32;
    public static final int w = wT * grid, h = hT * grid;

    /**
     * Indexed [column][row].
     */
    public int[][] maps;

    /**
     * createEnemies counts this down once per call and spawns at zero; because it starts at zero,
     * the first call spawns at once.
     */
    private int spawnCountdown;

    private Bitmap bm;
    private Random random = new Random();
    private Canvas canvas;
    private GameView gv;

    private Paint strokePaint;

    public MapGame(GameView gv) {
        strokePaint = new Paint();
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStyle(Paint.Style.STROKE);

        maps = new int[wT][hT];

        bm = Bitmap.createBitmap(w, h, Bitmap.Config.RGB_565);
        canvas = new Canvas(bm);

        this.gv = gv;
    }

    public void load(String n) {
        // Reset before parsing because setMap increments it for each enemy cell.
        gv.app.n = 0;
        canvas.drawColor(0xffbcbcbc);
        loadFromAssets(n);

    }

    private void loadFromAssets(String fileName) {
        Util.log(fileName);
        try {
            // Line y of the asset becomes row y, and its comma-separated field x becomes column x.
            // At least 32 lines of 32 integers are needed; short or non-numeric input throws an
            // unchecked exception that the IOException handler does not catch.
            Scanner reader = new Scanner(gv.getContext().getAssets().open(fileName));
            String line = "";
            String[] tilesOnLine;

            List<String[]> lines = new ArrayList<String[]>();

            while (reader.hasNextLine()) {
                line = reader.nextLine();
                tilesOnLine = line.split(",");
                lines.add(tilesOnLine);
            }
            reader.close();
            String[] list;
            for (int y = 0; y < hT; y++) {
                list = lines.get(y);
                for(int x = 0; x < wT; x++) {
                    int i = Integer.parseInt(list[x]);
                    // Cleared first because setMap leaves the cell untouched for player and enemy
                    // markers, so those cells end up open.
                    maps[x][y] = 0;
                    setMap(x, y, i);
                }
            }
        }  catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void setMap(int x, int y, int v){
        switch (v) {
            case 0x83:
                // Centres the sprite in its cell: column 3 gives x = 3*32 + 16 = 112.
                gv.player.x = x * grid + 16;
                gv.player.y = y * grid + 16;
                break;
            case 0x8D:
                gv.app.n++;
                Enemy ene = new Enemy(gv);
                ene.x = x * grid + 16;
                ene.y = y * grid + 16;
                gv.enemies.add(ene);
                break;
            default:
                maps[x][y] = v;
                draw(v, x, y);
                break;
        }
    }

    private void draw(int v, int xT, int yT) {
        // Tile codes are 1-based and index tiles.png row by row. For a sheet 256 pixels wide, with
        // 8 tiles per row, code 11 becomes index 10, row 1, column 2, source rectangle (64, 32,
        // 96, 64).
        v -= 1;
        Bitmap bm = gv.getBitmap("tiles.png");
        int w = bm.getWidth();
        int h = bm.getHeight();
        int wT = w / grid;
        int hT = h / grid;

        int y = v / wT;
        int x = v % wT;
        Rect src = new Rect(x * grid, y * grid, (x + 1) * grid, (y + 1) * grid);
        Rect des = new Rect(xT * grid, yT * grid, (xT + 1) * grid, (yT + 1) * grid);
        canvas.drawBitmap(bm, src, des, null);
    }

    public void draw(Canvas canvas) {
        canvas.drawBitmap(bm, 0, 0, null);
    }


    public void update() {
    }

    public void set(int x, int y, byte v) {
        maps[x][y] = v;

        // Only outlines the cell in white on the prerendered map; it does not paint a tile image.
        canvas.drawRect(x * grid, y * grid, (x + 1) * grid, (y + 1) * grid, strokePaint);
    }

    private void createEnemies() {
        if (spawnCountdown <= 0) {
            spawnCountdown = 100;
            createEnemy();
            return;
        }
        spawnCountdown--;
    }

    private void createEnemy() {
        // Spawns 10 columns from the player and switches sides when that leaves the map: player
        // column 3 with -10 gives -7, so column 13 is used. No enemy is added if the chosen cell
        // is solid.
        int xT = gv.player.xT + (random.nextBoolean() ? 10 : -10);
        if (xT < 0) xT = gv.player.xT + 10;
        else if (xT >= wT) xT = gv.player.xT - 10;
        int yT = random.nextInt(hT);
        if (maps[xT][yT] != 0) return; // dat
        Enemy e = new Enemy(gv);

        // Offsets by half the enemy's size so its box starts at the cell corner.
        e.x = xT * grid + e.w / 2;
        e.y = yT * grid + e.h / 2;

        gv.enemies.add(e);
    }

    public int get(int xT, int yT) {
        // Cells outside the map return Integer.MIN_VALUE instead of throwing.
        if (xT < 0 || yT < 0 || xT >= wT || yT >= hT) return Integer.MIN_VALUE;
        return maps[xT][yT];
    }

}
