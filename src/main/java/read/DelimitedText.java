/*
 * Loads a text resource and scans it character by character for a numeric id between bars,
 * returning the characters after that id up to the next bar.
 */
package read;

import items.TextResource;

public final class DelimitedText {

	// Text is laid out as |id|value|id|value|...; returns the value stored under pFieldID.
	public static StringBuffer extractField(String pFile, int pFieldID){
		StringBuffer result = new StringBuffer("");
		StringBuffer buffer = TextResource.loadText(pFile);
		int i = 0;
		while (true){
			if (buffer.charAt(i) == '|'){
				i++;
				String aux = "";
				while (buffer.charAt(i) != '|'){
					aux = aux+buffer.charAt(i);
					i++;
				}
				// Example: in |3|red|7|blue|, asking for 7 parses 3, skips red, reaches the bar
				// before 7, matches, and returns blue.
				if (pFieldID == Integer.parseInt(aux)){
					int i2 = i + 1;
					while (buffer.charAt(i2) != '|'){
						i2++;
					}
					for (int i3 = i+1; i3 < i2;i3++){
						result.append(buffer.charAt(i3));
					}
					return result;
				}
			}
			i++;
		}
	}
}
