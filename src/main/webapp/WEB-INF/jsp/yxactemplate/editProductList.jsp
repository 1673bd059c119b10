<%@ page contentType="text/html; charset=UTF-8" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><meta charset="UTF-8"><title>Product list page</title></head><body>
<h1>Product list page of <c:out value="${activityDTO.acName}"/></h1>
<c:choose><c:when test="${empty activityDTO}"><p>No such activity of yours.</p></c:when><c:otherwise>
<c:set var="acId" value="${activityDTO.id}"/>
<p>Activity <c:out value="${acId}"/>, state <c:out value="${state}"/>, page template <c:out value="${templateDto.templateName}"/> (<c:out value="${templateDto.id}"/>)
  <c:url var="t" value="choseTemplate.do"><c:param name="acId" value="${acId}"/><c:param name="templateType" value="productlist"/></c:url><a href="${t}">Choose template</a></p>
<c:if test="${not empty templateDto}">
<c:url var="add" value="editProductForm.do"><c:param name="acId" value="${acId}"/><c:param name="tempId" value="${templateDto.id}"/><c:param name="rows" value="2"/></c:url>
<c:url var="preview" value="deployContentTemplate.do"><c:param name="tempId" value="${templateDto.id}"/><c:param name="serviceObjectName" value="myYxAcProductLineStyleBPO"/>
  <c:param name="callMethod" value="getProductList"/><c:param name="methodParaType" value="String,String,String,String,String"/>
  <c:param name="methodParaValue" value="${acId},${state},app,${userRole},${templateDto.id}"/></c:url>
<c:url var="style" value="editStyle.do"><c:param name="dataId" value="${acId}"/><c:param name="templateType" value="productlist"/></c:url>
<p><a href="${add}">Add a product row</a> | <a href="${preview}">Preview the page</a> |
  Custom blocks: <a href="${style}&amp;tagId=d_img">image</a>, <a href="${style}&amp;tagId=d_bg">background</a>, <a href="${style}&amp;tagId=d_txt">text</a>, <a href="${style}&amp;tagId=d_html">HTML</a> |
  <a href="publishActivityToHtml.do?pageSize=6">Publish the online activities</a></p>
<p>Each product row of the preview below (its row template) has the links edit, up, down and delete.</p>
<script>
function rowAction(lineStyleId, what) {
  if (what == 'edit') { location = '${add}&lineStyleId=' + lineStyleId; return; }
  var r = new XMLHttpRequest();
  r.open('POST', what == 'delete' ? 'deleteProductLine.do?lineStyleId=' + lineStyleId
    : 'updownProductLine.do?czflag=' + what + '&lineStyleId=' + lineStyleId, false);
  r.send();
  location.reload();
}
</script>
<iframe src="${preview}" width="100%" height="500"></iframe>
</c:if>
</c:otherwise></c:choose>
</body></html>
