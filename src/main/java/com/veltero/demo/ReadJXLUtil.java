/*
 * Turns a tab-separated change list into rows of an Excel sheet. readFileByLines keeps only lines
 * starting with A, M or D and splits each on tabs. It cuts a scope item out of the third field and
 * returns the records sorted by it. createExcel then copies a template workbook into the output
 * stream and writes one row per record into its first sheet, below row 0. main chains the two with
 * fixed paths, so the input file and the template must exist first.
 */
package com.veltero.demo;

import com.veltero.pojo.UpdateFile;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class ReadJXLUtil {

	/**
	 * The output test.xls is written relative to the working directory. Unchecked exceptions from
	 * parsing are not caught here and end the program before any file is written.
	 */
	public static void main(String[] args) {
		List<UpdateFile> updateFileList = readFileByLines("D:/test/test.txt");
		for (UpdateFile uf : updateFileList) {
			System.out.println(uf);
		}
		try {
			createExcel("test.xls", updateFileList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以行为单位读取文件,常用于读面向行的格式化文件
	 * 
	 * @param fileName
	 *            文件名
	 */
	public static List<UpdateFile> readFileByLines(String fileName) {
		// Read failures are printed, and whatever was parsed so far is still sorted and returned,
		// so a missing file gives an empty list. Only IOException is caught: a parsed line with
		// fewer than four tab fields, or no colon after the prefixes, throws out of this method.
		String separator = "\t"; // 分隔符
		File file = new File(fileName);
		BufferedReader reader = null;
		String[] updateFileAttributes = null;
		UpdateFile uf = null;
		List<UpdateFile> updateFileList = new ArrayList<UpdateFile>();

		try {
			System.out.println("\u4ee5\u884c\u4e3a\ufffd?\ufffd\ufffd?\u8bfb\ufffd?\ufffd\u6587\u4ef6\u5185\u5bb9\uff0c\u4e00\u6b21\u8bfb\u4e00\u6574\u884c\uff1a");
			reader = new BufferedReader(new FileReader(file));
			String oneLineStr = null;
			int line = 1;
			// 一次读入一行，直到读入null为文件结束
			while ((oneLineStr = reader.readLine()) != null) {
				// Case-sensitive test on the first character only; every other line, blank ones
				// included, is skipped.
				if (!oneLineStr.startsWith("A") && !oneLineStr.startsWith("M") && !oneLineStr.startsWith("D")) {
					continue;
				}
				updateFileAttributes = oneLineStr.split(separator);
				String usage = updateFileAttributes[2];
				String scopeItem = null;

				// Example: the third field "#added by Acme: CS 7.90 CAT1: Billing: new rate##"
				// loses its first character and last two, and then its prefix, giving usage "CS
				// 7.90 CAT1: Billing: new rate". The trimmed field needs at least three
				// characters.
				usage = usage.trim().substring(1, usage.trim().length() - 2);
				// Each replaceFirst takes a regex and removes at most one match, and all three
				// run.
				usage = usage //
						.replaceFirst("added by Acme:", "") //
						.replaceFirst("modified by Acme:", "") //
						.replaceFirst("deleted by Acme:", "") //
						.trim();
				// Continuing the example, scopeItem becomes "Billing: new rate" and then
				// "Billing", the text before the first remaining colon.
				scopeItem = usage.replaceFirst("CS 7.90 CAT1:", "").trim();
				scopeItem = scopeItem.substring(0, scopeItem.indexOf(":"));

				uf = new UpdateFile();
				// Field order in a line: 0 modification, 1 file name, 2 usage, 3 owner. Later
				// fields are ignored.
				uf.setModification(updateFileAttributes[0]);
				uf.setFileName(updateFileAttributes[1]);
				uf.setUsage(usage);
				uf.setOwner(updateFileAttributes[3]);
				uf.setScopeItem(scopeItem);
				// Every record gets the same impact and comment, and fileType stays unset.
				uf.setTestingImpact("Medium");
				uf.setComment("FileComment");
				updateFileList.add(uf);
				line++;
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e1) {
				}
			}
		}

		// Collections.sort is stable, so records whose scope items differ only in case keep their
		// file order.
		Collections.sort(updateFileList, new Comparator<UpdateFile>() {
			public int compare(UpdateFile uf1, UpdateFile uf2) {
				return uf1.getScopeItem().compareToIgnoreCase(uf2.getScopeItem());
			}
		});

		return updateFileList;
	}

	/**
	 * Returns the next free row index: 0 for an empty list, otherwise the record count plus one.
	 * For example, three records fill rows 1 to 3 and return 4.
	 */
	public static int createExcel(String fileName, List<UpdateFile> updateFileList) throws Exception {
		OutputStream os = null;
		String[] title = { "In/Out Scope Items", "File Name", "Owner", "Modification", "Usage in CS Application", "Testing Impact", "Comments" };
		os = new FileOutputStream(fileName);
		WritableFont headerFont = new WritableFont(WritableFont.ARIAL, 12, WritableFont.BOLD, false, UnderlineStyle.NO_UNDERLINE, Colour.BLACK);
		WritableCellFormat headerFormat = new WritableCellFormat(headerFont);
		headerFormat.setAlignment(Alignment.CENTRE);
		headerFormat.setVerticalAlignment(VerticalAlignment.CENTRE);

		WritableFont wf_head = new WritableFont(WritableFont.ARIAL, 10, WritableFont.BOLD, false);
		WritableCellFormat wcf_head = new WritableCellFormat(wf_head);
		wcf_head.setAlignment(Alignment.CENTRE);
		wcf_head.setVerticalAlignment(VerticalAlignment.CENTRE);
		wcf_head.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		wcf_head.setBorder(Border.LEFT, BorderLineStyle.THIN);
		wcf_head.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
		wcf_head.setBorder(Border.TOP, BorderLineStyle.THIN);

		WritableCellFormat wcf_rs = new WritableCellFormat();
		wcf_rs.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		wcf_rs.setBorder(Border.LEFT, BorderLineStyle.THIN);
		wcf_rs.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
		wcf_rs.setBorder(Border.TOP, BorderLineStyle.THIN);

		// The template at this fixed path supplies the sheet and its row 0. createWorkbook copies
		// it into os, and only the copy is changed.
		Workbook wb = Workbook.getWorkbook(new File("D:\\test\\ReadJXLUtil.xls"));
		WritableWorkbook wbook = Workbook.createWorkbook(os, wb, new WorkbookSettings());
		WritableSheet wsheet = null;
		Iterator<UpdateFile> it = updateFileList.iterator();
		UpdateFile updateFile = new UpdateFile();
		int row = 0;

		while (it.hasNext()) {
			updateFile = it.next();
			// On the first record the sheet is fetched and row moves to 1, so template row 0 is
			// kept. An empty list writes the copy unchanged.
			if (row == 0) {
				wsheet = wbook.getSheet(0);
				for (int i = 0; i < title.length + 1; i++) {
					System.out.println(i + "= " + wsheet.getColumnView(i).getDimension());
					System.out.println(i + "= " + wsheet.getColumnWidth(i));
				}

				for (int i = 0; i < title.length; i++) {
					// Sets each of the seven title columns to width 30.
					wsheet.setColumnView(i, 30);
				}
				for (int i = 0; i < title.length; i++) {

				}
				row++;
			}
			// Columns follow the order of title, and every cell gets thin borders on all four
			// sides.
			Label label = new Label(0, row, updateFile.getScopeItem(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(1, row, updateFile.getFileName(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(2, row, updateFile.getOwner(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(3, row, updateFile.getModification(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(4, row, updateFile.getUsage(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(5, row, updateFile.getTestingImpact(), wcf_rs);
			wsheet.addCell(label);
			label = new Label(6, row, updateFile.getComment(), wcf_rs);
			wsheet.addCell(label);
			row++;
		}
		// write must come before close for the copy to reach os.
		wbook.write();
		wbook.close();
		wb.close();
		os.flush();
		os.close();
		return row;
	}
}
