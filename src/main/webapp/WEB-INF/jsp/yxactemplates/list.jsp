<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %><%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<html><head><meta charset="UTF-8"><title>Page templates</title></head><body>
<h1>Page templates</h1>
<form action="beforeQueryListTemplates.do" method="get">
  Name <input name="template_name" value="<c:out value='${templateName}'/>">
  Type <select name="templateType"><option value="">all</option>
    <option value="aclist" ${templateType == 'aclist' ? 'selected' : ''}>aclist (activity list)</option>
    <option value="productlist" ${templateType == 'productlist' ? 'selected' : ''}>productlist (activity page)</option></select>
  <input type="submit" value="Search">
</form>
<c:url var="a" value="beforeEditTemplates.do"><c:param name="czType" value="add"/></c:url><a href="${a}">Add</a>
<c:url var="ch" value="choseAcListTemplates.do"><c:param name="templateType" value="aclist"/></c:url><a href="${ch}">Choose the default activity list template</a>
<jsp:include page="../common/deleteChecked.jsp"/>
<form action="deleteAcTemplates.do" method="post" onsubmit="return joinIds(this)">
<input type="hidden" name="ids">
<table border="1">
  <tr><th></th><th>Name</th><th>Type</th><th>Activity types</th><th>Available</th><th>Default</th><th>Folder</th><th>Page</th><th>Thumbnail</th><th>Last edited</th><th></th></tr>
  <c:forEach items="${list}" var="m">
  <tr>
    <td><input type="checkbox" name="id" value="<c:out value='${m.id}'/>"></td>
    <td><c:out value="${m.templateName}"/></td>
    <td><c:out value="${m.templateType}"/></td>
    <td><c:forTokens items="${m.acType}" delims="," var="t"><c:out value="${empty selProp[t] ? t : selProp[t]}"/> </c:forTokens></td>
    <td><c:out value="${m.isAvailable}"/></td>
    <td><c:out value="${m.isDefault}"/></td>
    <td><c:out value="${m.fileStyleDir}"/></td>
    <td><c:out value="${m.fileModule}"/></td>
    <td><c:if test="${not empty m.thumbNailAdd}"><img src="<c:out value='../common${m.thumbNailAdd}'/>" alt="thumbnail" height="40"></c:if></td>
    <td><fmt:formatDate value="${m.lastEditTime}" pattern="yyyy-MM-dd HH:mm:ss"/></td>
    <td><c:url var="e" value="beforeEditTemplates.do"><c:param name="parentId" value="${m.id}"/></c:url><a href="${e}">Edit</a>
        <c:url var="d" value="deleteAcTemplates.do"><c:param name="ids" value="${m.id}"/></c:url><a href="${d}">Delete</a></td>
  </tr>
  </c:forEach>
</table>
<input type="submit" value="Delete checked">
</form>
<jsp:include page="../common/paging.jsp"/>
</body></html>
