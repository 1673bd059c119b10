/* Stand-in for the CSV library class org.opensrc.commons.csv.CsvfileReader (not available). */
package org.opensrc.commons.csv;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a delimited text file one record at a time: readRecord() moves to the next record,
 * getValues() gives its cells. A cell in double quotes may hold the delimiter and line breaks, and ""
 * inside it stands for one quote. Empty lines are skipped.
 */
public class CsvfileReader {

	private final BufferedReader in;
	private final char delimiter;
	private String[] values;

	public CsvfileReader(String fileName, char delimiter, Charset charset) throws IOException {
		this.in = new BufferedReader(new InputStreamReader(new FileInputStream(fileName), charset));
		this.delimiter = delimiter;
	}

	/** Reads the next record; false at the end of the file. */
	public boolean readRecord() throws IOException {
		String line = in.readLine();
		while (line != null && line.length() == 0) {
			line = in.readLine();
		}
		if (line == null) {
			values = null;
			return false;
		}
		List<String> cells = new ArrayList<String>();
		StringBuilder cell = new StringBuilder();
		boolean quoted = false;
		for (int i = 0; ; i++) {
			if (i == line.length()) {
				if (!quoted) {
					break;
				}
				String next = in.readLine();
				if (next == null) {
					break;
				}
				cell.append('\n');
				line = next;
				i = -1;
				continue;
			}
			char c = line.charAt(i);
			if (quoted) {
				if (c == '"' && i + 1 < line.length() && line.charAt(i + 1) == '"') {
					cell.append('"');
					i++;
				} else if (c == '"') {
					quoted = false;
				} else {
					cell.append(c);
				}
			} else if (c == '"') {
				quoted = true;
			} else if (c == delimiter) {
				cells.add(cell.toString());
				cell.setLength(0);
			} else {
				cell.append(c);
			}
		}
		cells.add(cell.toString());
		values = cells.toArray(new String[cells.size()]);
		return true;
	}

	/** The cells of the record last read. */
	public String[] getValues() {
		return values;
	}

	public void close() {
		try {
			in.close();
		} catch (IOException e) {
			// nothing left to read
		}
	}
}
