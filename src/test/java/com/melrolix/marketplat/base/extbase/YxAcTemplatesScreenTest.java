/*
 * Exercises the template upload screens. Each template arrives as a zip that is unpacked into a
 * folder named by the template's ID under the templates path, and row sub-templates go into SUB_
 * folders named after the parent and row IDs. zip() builds the archives in memory, upload() and
 * saveRow() post them, and id() and folder() map a name to its row ID and folder. emptyTables()
 * records the folder's entries before each test, and removeFiles() deletes only the entries made
 * since. The tests cover which zips are accepted, listing, editing, changing the default list
 * template, and deletes that refuse templates still in use.
 */
package com.melrolix.marketplat.base.extbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.melrolix.common.web.action.CommonMapping;
import com.melrolix.marketplat.base.common.FileViewer;
import com.melrolix.marketplat.base.common.WebPathUtil;
import com.melrolix.marketplat.base.extbase.model.dto.TYxAcTemplatesDTO;
import com.melrolix.marketplat.test.ScreenTestBase;

/** Page templates and their sub-templates: upload, list, edit, delete, the default activity list template. */
public class YxAcTemplatesScreenTest extends ScreenTestBase {

	private static final String JSP = "/WEB-INF/jsp/yxactemplates/";

	/** A template zip: the folders (e.g. css, images, js) with one file each, and the page page.html. */
	private static byte[] zip(String page, String... folders) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		for (String folder : folders) {
			// A directory entry, then one file whose content is the folder name. With no folders
			// given, the zip holds the page only.
			zip.putNextEntry(new ZipEntry(folder + "/"));
			zip.putNextEntry(new ZipEntry(folder + "/a.txt"));
			zip.write(folder.getBytes("UTF-8"));
		}
		// The page sits at the zip's root, and its base name becomes the template's FILE_MODULE:
		// list.html gives list.
		zip.putNextEntry(new ZipEntry(page + ".html"));
		zip.write("<html><body>list</body></html>".getBytes("UTF-8"));
		// Closing finishes the last entry and writes the archive's directory, so the bytes are
		// complete only after this.
		zip.close();
		return bytes.toByteArray();
	}

	/** The files of the templates folder before the test. */
	private List<String> before;

	@Before
	public void emptyTables() {
		for (String table : new String[] { "YX_AC_PRODUCT_LINE_STYLE", "YX_AC_SUB_TEMPLATES", "YX_AC_TEMPLATES", "YX_ACTIVITY" }) {
			jdbc.update("delete from " + table);
		}
		// The templates folder must exist before each test; its entry names are kept for
		// removeFiles.
		before = Arrays.asList(new File(WebPathUtil.getTemplatesPath()).list());
	}

	/** Removes the template folders and files the test made. */
	@After
	public void removeFiles() {
		for (String name : new File(WebPathUtil.getTemplatesPath()).list()) {
			// Only names absent from the snapshot are removed, so entries that were there before
			// the test stay.
			if (!before.contains(name)) {
				FileViewer.delFolder(WebPathUtil.getTemplatesPath() + "/" + name);
			}
		}
	}

	/**
	 * Posts a new template (czType add) with the zip as templateFile, never marked default, and
	 * returns the script of the mapping the save set. The tests match that script against the
	 * alert prefixes for success and failure.
	 */
	private String upload(String name, String type, byte[] zip) throws Exception {
		postFile("/yxactemplates/saveTemplates.do", "templateFile", name + ".zip", zip, "czType", "add", "jumpvalue", "jumplist",
				"templatename", name, "templateType", type, "acType", "sale", "isavailable", "y", "isdefault", "n");
		return ((CommonMapping) attr("mping")).getScript();
	}

	private String id(String name) {
		// Spring's queryForObject demands exactly one row, so this fails when the name is missing
		// or appears more than once.
		return jdbc.queryForObject("select ID from YX_AC_TEMPLATES where TEMPLATE_NAME = ?", String.class, name);
	}

	private static File folder(String name) {
		// A template's unpacked files live in a folder named by its ID.
		return new File(WebPathUtil.getTemplatesPath(), name);
	}

	@Test
	public void aFailedEditKeepsTheTemplatesFiles() throws Exception {
		upload("Blue", "aclist", zip("list", "css", "images", "js"));
		String blue = id("Blue");
		postFile("/yxactemplates/saveTemplates.do", "templateFile", "Blue.zip", zip("list", "css", "fonts"), "czType", "edit",
				"parentId", blue, "jumpvalue", "jumplist", "templatename", "Blue", "templateType", "aclist", "acType", "sale",
				"isavailable", "y", "isdefault", "n");
		// The edit zip holds fonts instead of images and js, and it is refused.
		assertTrue(((CommonMapping) attr("mping")).getScript().startsWith("alert('保存失败"));
		// The old folder still has its images and list page, so the rejected zip left the existing
		// files alone.
		assertTrue(new File(folder(blue), "images/a.txt").isFile());
		assertTrue(new File(folder(blue), "list.html").isFile());
	}

	@Test
	public void uploadListChooseAndDeleteTemplates() throws Exception {
		// Three accepted templates: two of type aclist and one of type productlist, whose page is
		// shop.
		assertTrue(upload("Blue", "aclist", zip("list", "css", "images", "js")).startsWith("alert('保存成功！')"));
		assertTrue(upload("Red", "aclist", zip("list", "css", "images", "js")).startsWith("alert('保存成功！')"));
		assertTrue(upload("Shop", "productlist", zip("shop", "css", "images", "js")).startsWith("alert('保存成功！')"));
		// a zip with another folder than css, images and js is no template
		assertTrue(upload("Loose", "aclist", zip("list", "css", "fonts")).startsWith("alert('保存失败"));
		// The rejected Loose zip adds no row, so three of the four uploads are stored.
		assertEquals(Integer.valueOf(3), jdbc.queryForObject("select count(*) from YX_AC_TEMPLATES", Integer.class));
		String blue = id("Blue");
		// The zip is unpacked into the ID folder and is not kept as a file in the templates
		// folder.
		assertTrue(new File(folder(blue), "css/a.txt").isFile());
		assertFalse(new File(WebPathUtil.getTemplatesPath(), "Blue.zip").exists());

		assertEquals(JSP + "list.jsp", post("/yxactemplates/beforeQueryListTemplates.do", "templateType", "aclist"));
		// Filtering by type aclist lists Blue and Red only.
		assertEquals(2, ((List<?>) attr("list")).size());
		// The name check answers in the body; it answers true for Blue, a name already in use.
		post("/yxactemplates/checkTemplateNameOnly.do", "templateName", "Blue");
		assertEquals("true", response.getContentAsString());
		assertEquals(JSP + "edit.jsp", post("/yxactemplates/beforeEditTemplates.do", "parentId", blue));
		TYxAcTemplatesDTO dto = (TYxAcTemplatesDTO) attr("dto");
		// The style folder path is built from the ID as /deploy/default/ plus the ID plus a slash.
		assertEquals("/deploy/default/" + blue + "/", dto.getFileStyleDir());
		assertEquals("list", dto.getFileModule());

		// Red becomes the default activity list template instead of Blue
		jdbc.update("update YX_AC_TEMPLATES set IS_DEFAULT = 'y' where ID = ?", blue);
		assertEquals(JSP + "choseAcListTemplates.jsp", post("/yxactemplates/choseAcListTemplates.do", "templateType", "aclist"));
		// Both aclist templates are offered; Shop is of another type.
		assertEquals(2, ((List<?>) attr("templateList")).size());
		// Saving swaps the flag: the chosen template gets y and the one in oldtempId gets n.
		post("/yxactemplates/saveChoseAcListTemplate.do", "tempId", id("Red"), "oldtempId", blue);
		assertEquals("y", jdbc.queryForObject("select IS_DEFAULT from YX_AC_TEMPLATES where ID = ?", String.class, id("Red")));
		assertEquals("n", jdbc.queryForObject("select IS_DEFAULT from YX_AC_TEMPLATES where ID = ?", String.class, blue));

		// a template an activity uses stays; the others go, with their folders
		jdbc.update("insert into YX_ACTIVITY (ID, AC_CODE, AC_NAME, AC_MODULE_ID) values ('A1', 'A1', 'A1', ?)", blue);
		// The IDs are read before the deletes, because id() fails once a row is gone.
		String red = id("Red");
		String shop = id("Shop");
		// Blue is used by activity A1, so this delete answers with the refusal message.
		post("/yxactemplates/deleteAcTemplates.do", "ids", blue + "," + shop);
		assertEquals("改模板已有活动使用不能删除!", ((CommonMapping) attr("mping")).getMessage());
		// Without Blue in the list, the delete succeeds and both folders go.
		post("/yxactemplates/deleteAcTemplates.do", "ids", red + "," + shop);
		assertEquals("删除成功", ((CommonMapping) attr("mping")).getMessage());
		// queryForObject also proves that exactly one row, Blue, remains.
		assertEquals(blue, jdbc.queryForObject("select ID from YX_AC_TEMPLATES", String.class));
		assertFalse(folder(red).exists());
		assertFalse(folder(shop).exists());
	}

	/**
	 * Posts a row template under parent with the zip. subCztype is add or edit, and id is empty
	 * for a new row. The line range is 1 to 4, and the forward is returned.
	 */
	private String saveRow(String czType, String parent, String id, byte[] zip) throws Exception {
		return postFile("/yxactemplates/saveSubTemplates.do", "templateFile", "row.zip", zip, "subCztype", czType, "parentId", parent,
				"id", id, "templateName", "Row", "templateType", "productlist", "minLine", "1", "maxLine", "4", "isAvailable", "y");
	}

	@Test
	public void subTemplateFoldersGoWithTheirRows() throws Exception {
		upload("Shop", "productlist", zip("shop", "css", "images", "js"));
		String shop = id("Shop");
		// Opens the sub-template form for a new row under Shop.
		assertEquals(JSP + "alert_subtemplate.jsp", post("/yxactemplates/alertBeforeEditSubTemplate.do", "parentId", shop, "subCztype", "add"));
		// Two rows with the same name are saved under Shop; only the first save's forward is
		// checked.
		assertEquals(COMMON, saveRow("add", shop, "", zip("row", "css", "images", "js")));
		saveRow("add", shop, "", zip("row", "css", "images", "js"));
		// Ordered by ID, so rows.get(0) names the same row throughout the test.
		List<String> rows = jdbc.queryForList("select ID from YX_AC_SUB_TEMPLATES order by ID", String.class);
		assertEquals(2, rows.size());
		// Row folders sit beside the template folders and are named SUB_, then the parent ID, an
		// underscore and the row ID.
		File first = folder("SUB_" + shop + "_" + rows.get(0));
		assertTrue(new File(first, "images/a.txt").isFile());
		assertEquals("row", jdbc.queryForObject("select FILE_MODULE from YX_AC_SUB_TEMPLATES where ID = ?", String.class, rows.get(0)));
		// Checking a row's own name together with its subId answers true.
		post("/yxactemplates/checkSubTemplateNameOnly.do", "subId", rows.get(0), "templateName", "Row");
		assertEquals("true", response.getContentAsString());

		// a new zip replaces the row template's files
		saveRow("edit", shop, rows.get(0), zip("row", "css", "js"));
		// The new zip has no images folder, so the old one vanishing shows that the folder was
		// emptied before unpacking, not overwritten.
		assertFalse(new File(first, "images").exists());

		// a row template that a product row uses stays; the other goes with its folder
		jdbc.update("insert into YX_AC_PRODUCT_LINE_STYLE (ID, AC_ID, LINE_NUM, LINE_TEMPLATE) values ('L1', 'A1', 1, ?)", rows.get(1));
		// The delete of row templates also names their parent in sub_parentId.
		post("/yxactemplates/deleteSupTemplates.do", "ids", rows.get(1), "sub_parentId", shop);
		assertEquals("改子模板已有活动使用不能删除!", ((CommonMapping) attr("mping")).getMessage());
		post("/yxactemplates/deleteSupTemplates.do", "ids", rows.get(0), "sub_parentId", shop);
		assertEquals("删除成功", ((CommonMapping) attr("mping")).getMessage());
		// Deleting row 0 also removed its folder.
		assertFalse(first.exists());

		// the template goes with its row templates and their folders
		jdbc.update("delete from YX_AC_PRODUCT_LINE_STYLE");
		// With the product line gone, deleting Shop removes its remaining row and that row's
		// folder as well.
		post("/yxactemplates/deleteAcTemplates.do", "ids", shop);
		assertEquals(Integer.valueOf(0), jdbc.queryForObject("select count(*) from YX_AC_SUB_TEMPLATES", Integer.class));
		assertFalse(folder("SUB_" + shop + "_" + rows.get(1)).exists());
	}
}
