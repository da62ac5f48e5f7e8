// Stands in for AndEngine's TMXLoader: reads a Tiled .tmx asset (tile sets and object groups) into a TMXTiledMap.
package org.andengine.d.b;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class k {
	private final AssetManager assets;
	private final org.andengine.opengl.c.e textureManager;

	public k(final AssetManager assets, final org.andengine.opengl.c.e textureManager) {
		this.assets = assets;
		this.textureManager = textureManager;
	}

	/** loadFromAsset */
	public n a(final String assetPath) throws IOException {
		final Element root;
		try (InputStream in = assets.open(assetPath)) {
			root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (final ParserConfigurationException | SAXException e) {
			// AndEngine's loader reports a bad file as a TMXLoadException instead of an
			// IOException.
			throw new IOException("Bad TMX file: " + assetPath, e);
		}
		// Tile layers are never read, so the map has none, while AndEngine's loader builds them.
		final n map = new n();
		map.width = integer(root, "width");
		map.height = integer(root, "height");
		map.tileWidth = integer(root, "tilewidth");
		map.tileHeight = integer(root, "tileheight");
		// A tile set must hold its image element inline, or get(0) throws, whereas AndEngine also
		// reads tile sets from external files; the texture only takes the image's size and is
		// never filled with its pixels.
		for (final Element element : children(root, "tileset")) {
			final m tileSet = new m();
			final Element image = children(element, "image").get(0);
			tileSet.d = new org.andengine.opengl.c.a.a.a_2(textureManager, integer(image, "width"), integer(image, "height"), org.andengine.opengl.c.f.b);
			tileSet.d.f();
			map.e.add(tileSet);
		}
		for (final Element element : children(root, "objectgroup")) {
			final f group = new f();
			for (final Element objectElement : children(element, "object")) {
				final d object = new d();
				object.name = objectElement.getAttribute("name");
				object.type = objectElement.getAttribute("type");
				object.x = number(objectElement, "x");
				object.y = number(objectElement, "y");
				object.width = number(objectElement, "width");
				object.height = number(objectElement, "height");
				properties(objectElement, object.e);
				group.objects.add(object);
			}
			map.objectGroups.add(group);
		}
		return map;
	}

	private static void properties(final Element element, final i<g> properties) {
		for (final Element list : children(element, "properties")) {
			for (final Element property : children(list, "property")) {
				properties.add(new g(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
	}

	private static List<Element> children(final Element parent, final String tag) {
		final List<Element> children = new ArrayList<>();
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && tag.equals(node.getNodeName())) {
				children.add((Element) node);
			}
		}
		return children;
	}

	private static int integer(final Element element, final String attribute) {
		return (int) number(element, attribute);
	}

	/** A missing attribute reads as 0. */
	private static float number(final Element element, final String attribute) {
		final String value = element.getAttribute(attribute);
		return value.isEmpty() ? 0 : Float.parseFloat(value);
	}
}
