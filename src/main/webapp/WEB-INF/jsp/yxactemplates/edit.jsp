<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %><%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<%-- A template is a zip with the folders css, images and js and its page (.html, with its Tapestry .page);
     checkTemplateNameOnly.do?id=..&templateName=.. answers true when another template has the name. --%>
<html><head><meta charset="UTF-8"><title>Page template</title></head><body>
<h1>${czType == 'edit' ? 'Edit' : 'Add'} page template <c:out value="${dto.templateName}"/></h1>
<form action="saveTemplates.do" method="post" enctype="multipart/form-data">
  <input type="hidden" name="czType" value="<c:out value='${czType}'/>">
  <input type="hidden" name="parentId" value="<c:out value='${parentId}'/>">
  <input type="hidden" name="createTime" value="<fmt:formatDate value='${dto.createTime}' pattern='yyyy-MM-dd HH:mm:ss'/>">
  <input type="hidden" name="thumbNailAdd" value="<c:out value='${dto.thumbNailAdd}'/>">
  Name <input name="templatename" value="<c:out value='${dto.templateName}'/>"><br>
  Type <select name="templateType">
    <option value="aclist" ${dto.templateType == 'aclist' ? 'selected' : ''}>aclist (activity list)</option>
    <option value="productlist" ${dto.templateType == 'productlist' ? 'selected' : ''}>productlist (activity page)</option></select><br>
  <c:set var="codes" value=",${purTypeCodes},"/>
  Activity types <c:forEach items="${aclist}" var="t"><c:set var="code" value=",${t.acTypeCode},"/>
    <label><input type="checkbox" name="acType" value="<c:out value='${t.acTypeCode}'/>" ${fn:contains(codes, code) ? 'checked' : ''}><c:out value="${t.acTypeName}"/></label>
  </c:forEach><br>
  Available <select name="isavailable"><option value="y" ${dto.isAvailable == 'y' ? 'selected' : ''}>y</option><option value="n" ${dto.isAvailable == 'n' ? 'selected' : ''}>n</option></select><br>
  Default <select name="isdefault"><option value="n" ${dto.isDefault == 'n' ? 'selected' : ''}>n</option><option value="y" ${dto.isDefault == 'y' ? 'selected' : ''}>y</option></select><br>
  Has sub-templates <select name="issub"><option value="n" ${dto.isSub == 'n' ? 'selected' : ''}>n</option><option value="y" ${dto.isSub == 'y' ? 'selected' : ''}>y</option></select><br>
  Template zip <input type="file" name="templateFile"> <c:out value="${dto.fileStyleDir}${dto.fileModule}"/><br>
  Thumbnail <input type="file" name="thumbnailFile">
  <c:if test="${not empty dto.thumbNailAdd}"><img src="<c:out value='../common${dto.thumbNailAdd}'/>" alt="thumbnail" height="40"></c:if><br>
  <label><input type="checkbox" name="jumpvalue" value="jumplist"> back to the list after saving</label><br>
  <input type="submit" value="Save"> <a href="beforeQueryListTemplates.do">Back</a>
</form>
<c:if test="${czType == 'edit'}">
<h2>Sub-templates (product rows)</h2>
<c:url var="sa" value="alertBeforeEditSubTemplate.do"><c:param name="parentId" value="${parentId}"/><c:param name="subCztype" value="add"/></c:url><a href="${sa}">Add sub-template</a>
<table border="1">
  <tr><th>Name</th><th>Type</th><th>Rows</th><th>Available</th><th>Folder</th><th>Page</th><th>Thumbnail</th><th></th></tr>
  <c:forEach items="${sublist}" var="s">
  <tr>
    <td><c:out value="${s.templateName}"/></td>
    <td><c:out value="${s.templateType}"/></td>
    <td><c:out value="${s.minLine}"/> - <c:out value="${s.maxLine}"/></td>
    <td><c:out value="${s.isAvailable}"/></td>
    <td><c:out value="${s.fileStyleDir}"/></td>
    <td><c:out value="${s.fileModule}"/></td>
    <td><c:if test="${not empty s.thumbnailAdd}"><img src="<c:out value='../common${s.thumbnailAdd}'/>" alt="thumbnail" height="40"></c:if></td>
    <td><c:url var="se" value="alertBeforeEditSubTemplate.do"><c:param name="parentId" value="${parentId}"/><c:param name="id" value="${s.id}"/><c:param name="subCztype" value="edit"/></c:url><a href="${se}">Edit</a>
        <c:url var="sd" value="deleteSupTemplates.do"><c:param name="ids" value="${s.id}"/><c:param name="sub_parentId" value="${parentId}"/></c:url><a href="${sd}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
</c:if>
</body></html>
