package com.telmetia.maker.ice.cream;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Decoration step: the chilled dessert on a background. Three tabs switch between the rows of
 * theme, biscuit and add-on tiles; a tile from 3 up is locked until it is bought for 20 coins.
 */
public class DecorationScene extends Scene {
	PreparationActivity cxt;
	ArrayList<BitmapTextureAtlas> myTextures;
	float x, y;
	Entity bgEntity, itemsEntity, rowEntity;
	Sprite dessert;
	MyButtons themesBtn, biscuitsBtn, adOnsBtn;
	ArrayList<Bgs> bgs;
	ArrayList<Biscuits> biscuits;
	ArrayList<AdOns> adOns;

	public DecorationScene(PreparationActivity cxt) {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.cxt = cxt;
		myTextures = new ArrayList<BitmapTextureAtlas>();
		bgEntity = new Entity();
		itemsEntity = new Entity();
		rowEntity = new Entity();
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		loadRes();
	}

	public void loadRes() {
		Sprite bg = new Sprite(0, 0, get_sprite(1024, 1024, "decoration/bg.png"), cxt.getVertexBufferObjectManager());
		bg.setSize(cxt.cameraWidth, cxt.cameraHeight);
		bgEntity.attachChild(bg);
		dessert = new Sprite(getX(70), getY(150), get_sprite(512, 512, "decoration/dessert.png"), cxt.getVertexBufferObjectManager());
		dessert.setSize(getX(400), getY(400));

		bgs = new ArrayList<Bgs>();
		biscuits = new ArrayList<Biscuits>();
		adOns = new ArrayList<AdOns>();
		// Six tiles a row, in two lines of three.
		for (int i = 1; i <= 6; i++) {
			float tileX = getX(40 + (i - 1) % 3 * 170), tileY = getY(720 + (i - 1) / 3 * 120);
			bgs.add(new Bgs(tileX, tileY, get_sprite(512, 512, "decoration/themes/" + i + ".png"), i, this));
			Biscuits biscuit = new Biscuits(tileX, tileY, get_sprite(128, 128, "decoration/biscuits/" + i + ".png"), i, this);
			biscuit.setSize(getX(110), getY(110));
			biscuits.add(biscuit);
			AdOns adOn = new AdOns(tileX, tileY, get_sprite(128, 128, "decoration/adons/" + i + ".png"), this, i);
			adOn.setSize(getX(110), getY(110));
			adOns.add(adOn);
		}
		themesBtn = makeTab(20, "decoration/themesbtn.png", bgs);
		biscuitsBtn = makeTab(200, "decoration/biscuitsbtn.png", biscuits);
		adOnsBtn = makeTab(380, "decoration/adonsbtn.png", adOns);

		// Attach order is draw order: the background first, the items on the dessert.
		attachChild(bgEntity);
		attachChild(dessert);
		attachChild(itemsEntity);
		attachChild(rowEntity);
		attachChild(themesBtn);
		attachChild(biscuitsBtn);
		attachChild(adOnsBtn);
		showRow(bgs);
	}

	/**
	 * Tile 1 shows while pressed; the release shows the tab's row.
	 */
	private MyButtons makeTab(float posX, String name, final ArrayList<? extends Sprite> row) {
		MyButtons tab = new MyButtons(getX(posX), getY(620), get_animatd_sprite(256, 128, 2, 1, name), this) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					setCurrentTileIndex(1);
				}
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
					setCurrentTileIndex(0);
					showRow(row);
				}
				return true;
			}
		};
		tab.setSize(getX(140), getY(70));
		return tab;
	}

	/**
	 * Attaches one row's tiles and detaches the others', so only the shown row takes touches.
	 */
	public void showRow(ArrayList<? extends Sprite> row) {
		rowEntity.detachChildren();
		for (Sprite tile : row) {
			rowEntity.attachChild(tile);
		}
	}

	/**
	 * A locked item costs 20 coins; with fewer nothing is spent and false comes back.
	 */
	boolean buyItem() {
		if (Prefs.getCoins() < 20) {
			return false;
		}
		Prefs.setCoins(-20);
		return true;
	}

	/**
	 * The theme replaces the background.
	 */
	public void addBg(int number) {
		if (number >= 3 && !Prefs.getThemes(number)) {
			if (!buyItem()) {
				return;
			}
			Prefs.setThemes(number);
			bgs.get(number - 1).removeLock();
		}
		Sprite bg = new Sprite(0, 0, bgs.get(number - 1).getTextureRegion(), cxt.getVertexBufferObjectManager());
		bg.setSize(cxt.cameraWidth, cxt.cameraHeight);
		bgEntity.detachChildren();
		bgEntity.attachChild(bg);
	}

	public void addBiscuits(int number) {
		if (number >= 3 && !Prefs.getBiscuit(number)) {
			if (!buyItem()) {
				return;
			}
			Prefs.setBiscuit(number);
			biscuits.get(number - 1).removeLock();
		}
		addItem((TextureRegion) biscuits.get(number - 1).getTextureRegion(), number, 200);
	}

	public void addAdOns(int number) {
		if (number >= 3 && !Prefs.getAdOns(number)) {
			if (!buyItem()) {
				return;
			}
			Prefs.setAdOns(number);
			adOns.get(number - 1).myLock.detachSelf();
		}
		addItem((TextureRegion) adOns.get(number - 1).getTextureRegion(), number, 330);
	}

	/**
	 * Places an eatable item on the dessert, its x by its number.
	 */
	private void addItem(TextureRegion region, int number, float posY) {
		AddedItems item = new AddedItems(getX(90 + (number - 1) * 55), getY(posY), region, true, this);
		item.setSize(getX(80), getY(80));
		itemsEntity.attachChild(item);
	}

	public float getX(float value) {
		x = ((value / 540.0f) * 100.0f);
		return ((x / 100.0f) * cxt.cameraWidth);
	}

	public float getY(float value) {
		y = ((value / 960.0f) * 100.0f);
		return ((y / 100.0f) * cxt.cameraHeight);
	}

	/**
	 * Each image gets its own atlas, loaded at once and kept in myTextures.
	 */
	public TextureRegion get_sprite(int width, int height, String imgName) {
		BitmapTextureAtlas atlas = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.DEFAULT);
		myTextures.add(atlas);
		cxt.myEngine.getTextureManager().loadTexture(atlas);
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(atlas, cxt, imgName, 0, 0);
	}

	private TiledTextureRegion get_animatd_sprite(int width, int height, int columns, int rows, String asset_name) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(cxt.getTextureManager(), width, height, TextureOptions.DEFAULT);
		myTextures.add(texture);
		cxt.myEngine.getTextureManager().loadTexture(texture);
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(texture, cxt, asset_name, 0, 0, columns, rows);
	}
}
