/*
 * Tests the shared helpers each on their own, against the test database, temporary files or
 * in-memory streams, and then reads back what they produced. Most tests build their inputs with
 * small factories (props, row, node) and compare exact strings, cells, bytes or row counts. The
 * export test writes inside the webapp export folder and removes everything in a finally block.
 * The routing test builds and disposes its own H2 pools rather than using the shared data source.
 */
package com.melrolix.marketplat.base.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.sql.DataSource;

import org.apache.commons.io.FileUtils;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.h2.jdbcx.JdbcConnectionPool;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.melrolix.marketplat.base.dto.TYxActivityDTO;
import com.melrolix.marketplat.common.bean.CSVDataHandleBean;
import com.melrolix.marketplat.common.bean.JSONTreeBean;
import com.melrolix.marketplat.common.db.DbOpertionService;
import com.melrolix.marketplat.common.db.DsContextHelper;
import com.melrolix.marketplat.common.db.MultiDataSource;
import com.melrolix.marketplat.common.util.BeanUtil;
import com.melrolix.marketplat.common.util.DateTimeUtil;
import com.melrolix.marketplat.common.util.ExcelBeanUtil;
import com.melrolix.marketplat.common.util.ExcelNSheetBeanUtil;
import com.melrolix.marketplat.common.zipexcel.ConstantsUtil;
import com.melrolix.marketplat.common.zipexcel.FileUpDownBean;
import com.melrolix.marketplat.common.zipexcel.ZipfileUtil;
import com.melrolix.marketplat.test.ScreenTestBase;

/**
 * The common helpers: the form-to-table insert, the routing data source, the Excel exports, the
 * export/zip/download helpers, the CSV reader and the tree JSON.
 */
public class CommonHelpersTest extends ScreenTestBase {

	/** Two products and two named values through savetg "tg"; a value a column refuses, or a row short of a field, saves no row at all and fails the save. */
	@Test
	public void formToTableInsert() throws Exception {
		// Ext-prop rows are cleared before the products they refer to through DATA_ID.
		jdbc.update("delete from YX_AC_EXTPROP");
		jdbc.update("delete from YX_PRODUCT");
		DbOpertionService service = (DbOpertionService) context.getBean("myDbOpertionService");
		Map<String, String> form = new HashMap<String, String>();
		// Keys take the form TABLE@COLUMN; a "_1" suffix on the column starts a second product
		// row.
		form.put("YX_PRODUCT@PRODUCT_NAME", "Kettle");
		form.put("YX_PRODUCT@MALL_PRICE", "12.5");
		form.put("YX_PRODUCT@PRODUCT_NAME_1", "Teapot");
		form.put("YX_PRODUCT@MALL_PRICE_1", "30");
		// Each YX_AC_EXTPROP@ key gives one ext-prop row, with COND_CODE taken from the part after
		// the @. The plain PROP_TYPE key supplies their PROP_TYPE.
		form.put("YX_AC_EXTPROP@color_note", "red");
		form.put("YX_AC_EXTPROP@size_note", "large");
		form.put("PROP_TYPE", "product");
		service.saveTX(form);
		assertEquals(Arrays.asList("Kettle", "Teapot"),
				jdbc.queryForList("select PRODUCT_NAME from YX_PRODUCT order by PRODUCT_NAME", String.class));
		assertEquals(12.5, jdbc.queryForObject("select MALL_PRICE from YX_PRODUCT where PRODUCT_NAME = 'Kettle'", Double.class), 0);
		List<Map<String, Object>> props = jdbc.queryForList(
				"select e.COND_CODE, e.PROP_VALUE, e.PROP_TYPE from YX_AC_EXTPROP e join YX_PRODUCT p on p.ID = e.DATA_ID order by e.COND_CODE");
		assertEquals(2, props.size());
		// Spring's queryForList keeps columns in select order, so values() lines up with
		// COND_CODE, PROP_VALUE and PROP_TYPE.
		assertEquals(Arrays.asList("color_note", "red", "product"), Arrays.asList(props.get(0).values().toArray()));
		assertEquals(Arrays.asList("size_note", "large", "product"), Arrays.asList(props.get(1).values().toArray()));

		form.put("YX_PRODUCT@PRODUCT_NAME", "Cup");
		// "cheap" is not a number for MALL_PRICE, so the second product row is refused.
		form.put("YX_PRODUCT@MALL_PRICE_1", "cheap");
		try {
			service.saveTX(form);
			fail("a save that the table refused was reported as done");
		} catch (RuntimeException expected) {
		}
		// Neither the Cup row nor any ext-prop row of the failed save is left behind.
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_PRODUCT"));
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_AC_EXTPROP"));
		// a row with fewer fields than the first fails the save too
		form.remove("YX_PRODUCT@MALL_PRICE_1");
		try {
			service.saveTX(form);
			fail("a save that left out a row was reported as done");
		} catch (RuntimeException expected) {
		}
		assertEquals(2, jdbc.queryForInt("select count(*) from YX_PRODUCT"));
	}

	/** Connections go to the data source named in DsContextHelper; none named, to the default one. */
	@Test
	public void routingDataSource() throws Exception {
		// Two separate in-memory H2 databases; the URL of a connection shows which one served it.
		JdbcConnectionPool a = JdbcConnectionPool.create("jdbc:h2:mem:routeA", "sa", "");
		JdbcConnectionPool b = JdbcConnectionPool.create("jdbc:h2:mem:routeB", "sa", "");
		MultiDataSource routing = new MultiDataSource();
		Map<Object, Object> targets = new HashMap<Object, Object>();
		targets.put("a", a);
		targets.put("b", b);
		routing.setTargetDataSources(targets);
		routing.setDefaultTargetDataSource(a);
		// Called by hand because no Spring container builds this instance.
		routing.afterPropertiesSet();
		try {
			DsContextHelper.setDsType("b");
			assertEquals("jdbc:h2:mem:routeB", url(routing));
			DsContextHelper.setDsType("a");
			assertEquals("jdbc:h2:mem:routeA", url(routing));
			DsContextHelper.rmDsType();
			// With no type set, connections come from the default target, a.
			assertEquals("jdbc:h2:mem:routeA", url(routing));
			assertEquals(java.util.logging.Logger.GLOBAL_LOGGER_NAME, routing.getParentLogger().getName());
		} finally {
			// The selection is cleared again so it cannot carry over into later tests, and both
			// pools are closed.
			DsContextHelper.rmDsType();
			a.dispose();
			b.dispose();
		}
	}

	private static String url(DataSource ds) throws Exception {
		Connection c = ds.getConnection();
		try {
			return c.getMetaData().getURL();
		} finally {
			c.close();
		}
	}

	private static LinkedHashMap<String, String> props() {
		// Insertion order gives the column order: the keys are row-map keys and the values are
		// header texts.
		LinkedHashMap<String, String> props = new LinkedHashMap<String, String>();
		props.put("name", "Name");
		props.put("price", "Price");
		return props;
	}

	private static Map<String, Object> row(String name, Object price) {
		Map<String, Object> row = new HashMap<String, Object>();
		row.put("name", name);
		row.put("price", price);
		return row;
	}

	/**
	 * ExcelBeanUtil: title in row 0, headers in row 1, numbers as numbers. ExcelNSheetBeanUtil: a new
	 * sheet after rpt.max_row_count rows. No columns: nothing is written.
	 */
	@Test
	public void excelExportsReadBack() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// "12" as text and 3.5 as a double both become numeric cells, while "0012" stays text, as
		// the checks below show.
		ExcelBeanUtil.exportExcel("Prices", props(), Arrays.asList(row("Kettle", "12"), row("Teapot", 3.5), row("Cup", "0012")), out);
		HSSFSheet sheet = new HSSFWorkbook(new java.io.ByteArrayInputStream(out.toByteArray())).getSheet("Sheet");
		assertEquals("Prices", sheet.getRow(0).getCell(0).getStringCellValue());
		assertEquals("Price", sheet.getRow(1).getCell(1).getStringCellValue());
		assertEquals("Kettle", sheet.getRow(2).getCell(0).getStringCellValue());
		assertEquals(12, sheet.getRow(2).getCell(1).getNumericCellValue(), 0);
		assertEquals(3.5, sheet.getRow(3).getCell(1).getNumericCellValue(), 0);
		// a code with a leading zero stays text
		assertEquals("0012", sheet.getRow(4).getCell(1).getStringCellValue());

		// The loop adds perSheet + 1 rows, one more than a sheet takes. With perSheet = 3, Sheet1
		// gets the header and P0..P2, so its row 3 holds price 2, and P3 opens Sheet2 at row 1.
		int perSheet = ConstantsUtil.getRptMaxRowCount();
		List<Map<String, Object>> rows = new java.util.ArrayList<Map<String, Object>>();
		for (int i = 0; i <= perSheet; i++) {
			rows.add(row("P" + i, String.valueOf(i)));
		}
		out.reset();
		ExcelNSheetBeanUtil.exportExcel(props(), rows, out);
		HSSFWorkbook book = new HSSFWorkbook(new java.io.ByteArrayInputStream(out.toByteArray()));
		assertEquals(2, book.getNumberOfSheets());
		assertEquals("Name", book.getSheet("Sheet1").getRow(0).getCell(0).getStringCellValue());
		assertEquals(perSheet - 1, book.getSheet("Sheet1").getRow(perSheet).getCell(1).getNumericCellValue(), 0);
		assertEquals("P" + perSheet, book.getSheet("Sheet2").getRow(1).getCell(0).getStringCellValue());

		out.reset();
		// This overload has no title; with an empty column map nothing at all is written to the
		// stream.
		ExcelBeanUtil.exportExcel(new LinkedHashMap<String, String>(), rows, out);
		assertEquals(0, out.size());
	}

	/**
	 * An export folder named after the user's area and the day, zipped, unzipped (an entry that points
	 * outside the target folder is skipped) and downloaded from an offset; a missing file is refused.
	 */
	@Test
	public void exportZipAndDownload() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// The test's session supplies the user whose area code, 098, starts the folder name.
		request.setSession(session);
		String dirName = ConstantsUtil.getRptDirName(request);
		String dirPath = ConstantsUtil.getRptDirPath(dirName);
		File dir = new File(dirPath);
		File unzipped = new File(dir.getParentFile(), dirName + "_unzipped");
		try {
			assertTrue(dirName, dirName.startsWith("098_" + new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date()) + "_"));
			String xls = ConstantsUtil.getXlsFileName(dirName);
			// The xls file sits inside the export folder and is named after the folder with its
			// last "_" part cut off.
			assertEquals(new File("src/main/webapp/common/export/" + dirName + "/" + dirName.substring(0, dirName.lastIndexOf('_')) + ".xls")
					.getAbsolutePath(), new File(xls).getAbsolutePath());
			FileOutputStream xlsOut = new FileOutputStream(xls);
			ExcelBeanUtil.exportExcel(props(), Arrays.asList(row("Kettle", "12")), xlsOut);
			xlsOut.close();
			FileUtils.writeStringToFile(new File(dir, "readme.txt"), "two files", "UTF-8");

			ZipfileUtil.createZipFiles(dirPath);
			File zip = new File(ZipfileUtil.getZipName(dir));
			assertEquals(dirName + ".zip", zip.getName());
			unzipped.mkdirs();
			ZipfileUtil.unZipFile(zip.getPath(), unzipped.getPath());
			// An entry named "../<name>" would land beside the unzip folder if its path were
			// followed; the check further down shows it was not written.
			File evil = new File(unzipped.getParentFile(), dirName + "_evil.txt");
			ZipOutputStream evilZip = new ZipOutputStream(new FileOutputStream(new File(unzipped, "evil.zip")));
			evilZip.putNextEntry(new ZipEntry("../" + evil.getName()));
			evilZip.write("outside".getBytes("UTF-8"));
			evilZip.close();
			ZipfileUtil.unZipFile(new File(unzipped, "evil.zip").getPath(), unzipped.getPath());
			// Waits up to 5 s for each thread whose class name ends with LocalThreadsEntry, so the
			// checks do not race with work still running on such threads.
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (t.getClass().getName().endsWith("LocalThreadsEntry")) {
					t.join(5000);
				}
			}
			assertEquals("two files", FileUtils.readFileToString(new File(unzipped, "readme.txt"), "UTF-8"));
			assertTrue(new File(unzipped, new File(xls).getName()).length() > 0);
			assertTrue(!evil.exists());

			byte[] bytes = FileUtils.readFileToByteArray(zip);
			FileUpDownBean down = new FileUpDownBean();
			MockHttpServletResponse whole = new MockHttpServletResponse();
			down.downloadFile(new MockHttpServletRequest(), whole, zip.getPath(), "导出.zip");
			assertArrayEquals(bytes, whole.getContentAsByteArray());
			// The name given to the download comes back UTF-8 percent-encoded in the attachment
			// header.
			assertEquals("attachment;filename=%E5%AF%BC%E5%87%BA.zip", whole.getHeader("Content-Disposition"));
			// Both ranges reply 206 with the bytes from offset 100 to the end; for a 1000-byte zip
			// that is "bytes 100-999/1000".
			for (String range : new String[] { "bytes=100-", "bytes=100-200" }) {
				MockHttpServletRequest ranged = new MockHttpServletRequest();
				ranged.addHeader("Range", range);
				MockHttpServletResponse part = new MockHttpServletResponse();
				down.downloadFile(ranged, part, zip.getPath(), "export.zip");
				assertEquals(range, 206, part.getStatus());
				assertEquals("bytes 100-" + (bytes.length - 1) + "/" + bytes.length, part.getHeader("Content-Range"));
				assertArrayEquals(Arrays.copyOfRange(bytes, 100, bytes.length), part.getContentAsByteArray());
			}
			try {
				// A path with no file behind it makes the download throw IOException.
				down.downloadFile(new MockHttpServletRequest(), new MockHttpServletResponse(), dirPath + "missing.zip", "x.zip");
				fail("a missing file was downloaded");
			} catch (IOException expected) {
			}
		} finally {
			// The export folder, the unzip folder and the zip are all removed, whatever the
			// outcome.
			FileUtils.deleteQuietly(dir);
			FileUtils.deleteQuietly(unzipped);
			FileUtils.deleteQuietly(new File(dir.getPath() + ".zip"));
		}
	}

	/** Rows from the start row up to the stop row, as maps of the header's names; no start or stop is refused. */
	@Test
	public void csvReader() throws Exception {
		File csv = File.createTempFile("prices", ".csv");
		try {
			// Seven lines: a report line, the header, three data lines (one of them with only two
			// fields), the END marker and one line after it.
			FileUtils.writeStringToFile(csv, "report,2024\nname,price,note\nKettle,12,hot\nshort,1\nTeapot,3.5,green\nEND\nafter,0,x\n", "UTF-8");
			CSVDataHandleBean reader = new CSVDataHandleBean();
			assertEquals(7, reader.readCSVData(csv.getPath()).size());
			// The three rows are the header, then Kettle and Teapot; the two-field "short,1" line
			// is not among them, and neither END nor the line after it is.
			List<String[]> rows = reader.readCSVData(csv.getPath(), "name", "END");
			assertEquals(3, rows.size());
			assertArrayEquals(new String[] { "Kettle", "12", "hot" }, rows.get(1));
			// Only the named columns are kept, so price is dropped from each map and the header
			// row gives no map.
			List<Map<String, String>> maps = reader.fetchCSVData(Arrays.asList("name", "note"), rows);
			assertEquals(2, maps.size());
			assertEquals("{name=Kettle, note=hot}", maps.get(0).toString());
			assertEquals("{name=Teapot, note=green}", maps.get(1).toString());
			try {
				reader.readCSVData(csv.getPath(), "name", null);
				fail("no stop row was taken");
			} catch (Exception expected) {
				assertEquals("Reading CscData failed. Start or Stop is null!", expected.getMessage());
			}
		} finally {
			csv.delete();
		}
	}

	private static Map<String, Object> node(String id, String pid, String sort) {
		Map<String, Object> node = new HashMap<String, Object>();
		node.put("id", id);
		node.put("pid", pid);
		node.put("text", "N" + id);
		node.put("sort", sort);
		return node;
	}

	/** Hour starts, dates without seconds, and the bean helpers' conversions, paths and merges. */
	@Test
	public void dateAndBeanHelpers() throws Exception {
		assertEquals("2024-05-01 10:00:00", DateTimeUtil.getTimeOfHourBegin("2024-05-01 10:23:45"));
		// The next hour from 23:23 on 30 April rolls over into the next day and the next month.
		assertEquals("2024-05-01 00:00:00", DateTimeUtil.getTimeOfNextHourBegin("2024-04-30 23:23:45"));
		assertEquals("2024年05月01日 10时23分", DateTimeUtil.formatYMDHmCn("2024-05-01 10:23"));
		assertEquals("05月01日 10时23分", DateTimeUtil.formatMDHmCn("2024-05-01 10:23"));

		assertEquals(Boolean.TRUE, BeanUtil.strToObj(boolean.class, "true"));
		// BigDecimal.equals compares scale too, so this shows that "2.50" keeps both decimals.
		assertEquals(new BigDecimal("2.50"), BeanUtil.strToObj(BigDecimal.class, "2.50"));
		// Called only to show that it does not throw for the DTO class.
		BeanUtil.doGetMethod(TYxActivityDTO.class);
		TYxActivityDTO activity = new TYxActivityDTO();
		activity.setAcName("sales@shop");
		assertEquals("sales@shop", BeanUtil.doMultGetMethod(0, activity, "acName"));
		assertArrayEquals(new String[] { "a", "b" }, BeanUtil.mergeArray(new String[0], new String[] { "a", "b" }));
	}

	/** The tree ordered by the sort field at every level; a sort value that is no number is refused. */
	@Test
	public void treeJsonBySortField() {
		// Node 99 names parent 77, which no node has, and it appears nowhere in the result.
		List<Map<String, Object>> nodes = Arrays.asList(node("1", "-1", "0"), node("10", "1", "2"), node("20", "1", "1"),
				node("11", "10", "2"), node("12", "10", "1"), node("99", "77", "1"));
		// Children are ordered by the numeric sort value: 20 (sort 1) comes before 10 (sort 2),
		// and 12 before 11. Childless nodes get leaf:true, every node gets checked:false, and the
		// sort field itself is not written.
		assertEquals("[{\"id\":\"1\",\"pid\":\"-1\",\"text\":\"N1\",\"checked\":false,\"children\":["
				+ "{\"id\":\"20\",\"pid\":\"1\",\"text\":\"N20\",\"checked\":false,\"leaf\":true},"
				+ "{\"id\":\"10\",\"pid\":\"1\",\"text\":\"N10\",\"checked\":false,\"children\":["
				+ "{\"id\":\"12\",\"pid\":\"10\",\"text\":\"N12\",\"checked\":false,\"leaf\":true},"
				+ "{\"id\":\"11\",\"pid\":\"10\",\"text\":\"N11\",\"checked\":false,\"leaf\":true}]}]}]",
				JSONTreeBean.getJsonTrees("sort", nodes));
		try {
			// The sort value "first" cannot be parsed as a number, so the tree build throws
			// NumberFormatException.
			JSONTreeBean.getJsonTrees("sort", Arrays.asList(node("1", "-1", "0"), node("2", "1", "first"), node("3", "1", "1")));
			fail("a sort value that is no number was taken");
		} catch (NumberFormatException expected) {
		}
	}
}
