package com.veltero;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;

/**
 * Test helper: writes a list, captures what a program prints, and reads the reports back.
 */
public final class Reports {

	private static final Pattern DOC_CELL = Pattern.compile("\\\\fs18 ([^\\\\]*)\\\\cell");

	private Reports() {
	}

	/** One list line: code, file, "[usage].", owner, tab-separated. */
	public static String entry(String code, String file, String usage, String owner) {
		return code + "\t" + file + "\t[" + usage + "].\t" + owner;
	}

	public static File writeList(File file, String... lines) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines));
		return file;
	}

	/** Runs a program and returns what it printed to standard output. */
	public static String output(Runnable program) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			program.run();
		} finally {
			System.setOut(old);
		}
		return out.toString();
	}

	/** The text of every cell of the first sheet, row by row. */
	public static List<List<String>> rows(File xls) throws Exception {
		Workbook book = Workbook.getWorkbook(xls);
		List<List<String>> rows = new ArrayList<List<String>>();
		Sheet sheet = book.getSheet(0);
		for (int r = 0; r < sheet.getRows(); r++) {
			List<String> row = new ArrayList<String>();
			for (Cell cell : sheet.getRow(r)) {
				row.add(cell.getContents());
			}
			rows.add(row);
		}
		book.close();
		return rows;
	}

	/** The rows spanned by each merged range in column 0, as "top-bottom". */
	public static List<String> mergedInFirstColumn(File xls) throws Exception {
		Workbook book = Workbook.getWorkbook(xls);
		List<String> merged = new ArrayList<String>();
		for (Range range : book.getSheet(0).getMergedCells()) {
			if (range.getTopLeft().getColumn() == 0) {
				merged.add(range.getTopLeft().getRow() + "-" + range.getBottomRight().getRow());
			}
		}
		book.close();
		return merged;
	}

	/** The filled body cells of the .doc table (RTF), in order: ID, file, ID, file... */
	public static List<String> docCells(File doc) throws IOException {
		Matcher m = DOC_CELL.matcher(new String(Files.readAllBytes(doc.toPath()), "ISO-8859-1"));
		List<String> cells = new ArrayList<String>();
		while (m.find()) {
			cells.add(m.group(1));
		}
		return cells;
	}
}
