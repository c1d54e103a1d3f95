/*
 * Groups plain holder classes that bundle values to pass around together. They hold a type string
 * with an object, string pairs, a view with one or two strings, a file's lists of names, aliases
 * and typed objects, and a tagged package of such file entries. The constructors set the fields,
 * and most fields are public, so callers read and change them directly. The toString methods nest:
 * a package prints every content entry, and each entry prints every TypePacket.
 */
package com.telbevan.util;

import android.view.View;

import java.util.Iterator;
import java.util.List;

public class Packet {
	public static class TypePacket {

		private String type = null;
		private Object object = null;

		public TypePacket(String type, Object object) {
			this.type = type;
			this.object = object;
		}

		public String getType() {
			return type;
		}

		public Object getObject() {
			return object;
		}

		@Override
		public String toString() {
			// Calls object.toString(), so a null object throws NullPointerException here.
			return "type(" + type + ")object(" + object.toString() + ")";
		}
	}

	public static class String2Pack {
		public String string1 = null;
		public String string2 = null;

		public String2Pack(String s1, String s2) {
			this.string1 = s1;
			this.string2 = s2;
		}
	}

	public static class ViewStringPack {
		public View view = null;
		public String string = null;

		public ViewStringPack(View v, String s1) {
			view = v;
			string = s1;
		}
	}

	public static class ViewStringStringPack extends ViewStringPack {
		public ViewStringStringPack(View v, String s1, String s2) {
			super(v, s1);
			// Field initializers, including string2 = null, run right after super(v, s1) returns,
			// so this later assignment is the value that remains.
			this.string2 = s2;
		}

		public String string2 = null;
	
	}

	public static class ContentPacket {

		public ContentPacket(String file, List<String> names, List<String> alias, List<TypePacket> types) {
			this.file = file;
			this.names = names;
			this.aliases = alias;
			this.types = types;
		}

		public List<String> names = null;
		public List<String> aliases = null;
		public List<TypePacket> types = null;
		public String file = null;

		@Override
		public String toString() {
			String types_str = "";
			// Joins the text of each TypePacket with no separator. A null types list throws
			// NullPointerException here, while a null names list simply prints as "null".
			for (Iterator iterator = types.iterator(); iterator.hasNext();) {
				TypePacket t = (TypePacket) iterator.next();
				types_str += t.toString();
			}

			return " file " +file + " names " + names + " types " + types_str;
		}

	}

	public static class BatPackage {
		public BatPackage(int tag, String id, String value, List<ContentPacket> type) {
			this.tag = tag;
			this.first = id;
			this.second = value;
			this.contentPackets = type;
		}

		public int tag = -1;
		public String first = null;
		public String second = null;

		public List<ContentPacket> contentPackets = null;

		@Override
		public String toString() {
			String typesstring = "";
			for (Iterator iterator = contentPackets.iterator(); iterator.hasNext();) {
				ContentPacket t = (ContentPacket) iterator.next();
				typesstring += t.toString();
			}
			return "tag " + tag + " first " +first + " second " + second +  " types " + typesstring ;
		}

	}

}
