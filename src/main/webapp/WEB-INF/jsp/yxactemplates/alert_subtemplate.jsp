<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%-- A sub-template renders one product row: a zip with the folders css, images and js and its page;
     checkSubTemplateNameOnly.do?subId=..&templateName=.. answers true when another sub-template has the name. --%>
<html><head><meta charset="UTF-8"><title>Sub-template</title></head><body>
<h1>${subCztype == 'edit' ? 'Edit' : 'Add'} sub-template <c:out value="${subdto.templateName}"/></h1>
<form action="saveSubTemplates.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="subCztype" value="<c:out value='${subCztype}'/>">
  <input type="hidden" name="parentId" value="<c:out value='${parentId}'/>">
  <input type="hidden" name="id" value="<c:out value='${subdto.id}'/>">
  <input type="hidden" name="createTime" value="<fmt:formatDate value='${subdto.createTime}' pattern='yyyy-MM-dd HH:mm:ss'/>">
  <input type="hidden" name="thumbNailAdd" value="<c:out value='${subdto.thumbnailAdd}'/>">
  Name <input name="templateName" value="<c:out value='${subdto.templateName}'/>"><br>
  Type <input name="templateType" value="<c:out value='${subdto.templateType}'/>"><br>
  Products in the row: at least <input name="minLine" value="<c:out value='${subdto.minLine}'/>">
  at most <input name="maxLine" value="<c:out value='${subdto.maxLine}'/>"><br>
  Available <select name="isAvailable"><option value="y" ${subdto.isAvailable == 'y' ? 'selected' : ''}>y</option><option value="n" ${subdto.isAvailable == 'n' ? 'selected' : ''}>n</option></select><br>
  Sub-template zip <input type="file" name="templateFile"> <c:out value="${subdto.fileStyleDir}${subdto.fileModule}"/><br>
  Thumbnail <input type="file" name="thumbnailFile"><br>
  <input type="submit" value="Save">
  <c:url var="b" value="beforeEditTemplates.do"><c:param name="parentId" value="${parentId}"/></c:url><a href="${b}">Back</a>
</form>
</body></html>
